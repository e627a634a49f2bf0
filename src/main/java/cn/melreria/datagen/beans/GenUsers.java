/*
 * Generates fake user records as JSON lines. It builds a set of random account names, then turns
 * each name into a User whose device, network, location and app fields come from StaticResources.
 * Each User is written as one line to the file named by args[1].
 */
package cn.melreria.datagen.beans;

import com.alibaba.fastjson.JSON;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.RandomUtils;

public class GenUsers {

    public static void main(String[] args) throws Exception {

        String[] seps = {"_",  " ", ",", "."};
        HashSet<String> names = new HashSet<String>();
        // args[0] is the number of names to draw, but the HashSet drops repeats, so the file can
        // hold fewer records than that.
        for(int i=0;i<Long.parseLong(args[0]);i++){
            // Two short lowercase letter runs joined by one separator, such as "ab_cde" or
            // "xy.qz".
            String name = RandomStringUtils.randomAlphabetic(2,5).toLowerCase() + seps[RandomUtils.nextInt(0, seps.length)] + RandomStringUtils.randomAlphabetic(2,5).toLowerCase();
            // every fifth account uses a Chinese name instead
            if(i % 5 == 0){
                name=StaticResources.getChineseName();
            }
            names.add(name);
        }

        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(args[1]), StandardCharsets.UTF_8));
        for(String name:names){
           User user = new User();
           user.setAccount(name);
           user.setAppid(StaticResources.getAppId());
           user.setCarrier(StaticResources.getCarrier());
           user.setAppversion(StaticResources.getAppVersion());
           // The phone info string must hold at least four comma-separated fields: device type, OS
           // name, OS version and resolution.
           String[] phoneInfos = StaticResources.getPhoneInfo().split(",");
           user.setDevicetype(phoneInfos[0]);
           user.setDeviceid(RandomStringUtils.randomAlphabetic(12).toUpperCase());
           user.setOsname(phoneInfos[1]);
           user.setOsversion(phoneInfos[2]);
           user.setResolution(phoneInfos[3]);
           // RandomUtils.nextInt excludes its upper bound, so the first and last octets fall in
           // 1–199 and the middle two in 0–199.
           user.setIp(RandomUtils.nextInt(1,200)+"."+RandomUtils.nextInt(0,200)+"."+RandomUtils.nextInt(0,200)+"."+RandomUtils.nextInt(1,200));
           String[] gpsTuple = StaticResources.getGps().split(",");
           // A small positive jitter (0.00002 to under 0.001 degrees) is added to the base
           // coordinate, so users near the same point do not share exact positions.
           user.setLatitude(Double.parseDouble(gpsTuple[0])+RandomUtils.nextDouble(0.00002,0.001));
           user.setLongitude(Double.parseDouble(gpsTuple[1])+RandomUtils.nextDouble(0.00002,0.001));
           user.setNettype(StaticResources.getNetType());
           user.setReleasechannel(StaticResources.getChannel());

           bw.write(JSON.toJSONString(user));
           bw.newLine();

       }

        // Closing the writer flushes any buffered lines to the file.
        bw.close();

    }

}
