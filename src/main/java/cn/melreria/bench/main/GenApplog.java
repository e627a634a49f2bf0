/*
 * Generates a synthetic app access log. main reads six positional arguments and repeatedly pulls
 * batches of 1000 users from random offsets in a JSON-lines user file, using getUsers and getPos.
 * For each draw it writes one session through getOneUserSessionLog: a begin event, then a random
 * run of behaviour events from EventResources. Every line is the same mutated User object
 * serialized as JSON into app.access.log.<yyyy-MM-dd>. One BufferedWriter is shared by all calls
 * and closed at the end, and the isNotBatch flag adds sleeps to pace the output like a live
 * stream.
 */
package cn.melreria.bench.main;

import cn.melreria.datagen.beans.Event;
import cn.melreria.datagen.beans.EventResources;
import cn.melreria.datagen.beans.User;

import com.alibaba.fastjson.JSON;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

public class GenApplog {
    public static void main(String[] args) throws Exception {

        // 要生成数据的用户数量
        int userNumber = Integer.parseInt(args[0]);

        // 数据生成的起始时间
        Date date = DateUtils.parseDate(args[1], "yyyy-MM-dd_HH:mm:ss");
        // 天分区路径
        String datePath = DateFormatUtils.format(date, "yyyy-MM-dd");
        // 起始时间戳
        long startTime = date.getTime();


        // Adding a day and then truncating to the date gives midnight at the end of the start
        // date, so endTime marks the end of that day's partition.
        Date dateEnd = DateUtils.truncate(DateUtils.addDays(date, 1), Calendar.DATE);
        long endTime = dateEnd.getTime();

        // 生成方式：true-实时，false-模拟批量
        boolean isNotBatch = Integer.parseInt(args[2]) == 1;

        // 用户数据文件的路径
        String userFilePath = args[3];

        // 生成的数据文件的输出路径
        String outputPath = args[4];

        // 写文件是否实时落盘
        boolean isFlushEachLine = Integer.parseInt(args[5]) == 1;

        // 设置指定输出文件路径
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(outputPath + "/app.access.log." + datePath), StandardCharsets.UTF_8));
        
        int num = 0;
        // num grows by a whole batch of 1000 each pass, so the bound only decides how many batches
        // run; with userNumber 500, passes run at num 0 and 1000, stop at 2000, and write 2000
        // sessions.
        while (num < userNumber + 1001) {

            // 获取一批用户
            List<User> users = getUsers(userFilePath, 1000);
            num += users.size();

            for (int i = 0; i < users.size(); i++) {
                // 随机从里面抽取单个用户
                User user = users.get(RandomUtils.nextInt(0, users.size()));

                // 循环抽取用户生成会话数据
                getOneUserSessionLog(user, startTime, endTime, userFilePath, isNotBatch, bw, isFlushEachLine);

                // 实时数据生成
                if (isNotBatch) {
                    Thread.sleep(200);
                }

            }
        }

        // Closing flushes whatever is still buffered; when isFlushEachLine is off, lines may only
        // reach disk here.
        bw.close();
    }


    public static void getOneUserSessionLog(User user, long startTime, long endTime, String userFilePath, boolean isNotBatch, BufferedWriter bw, boolean isFlushEachLine) throws Exception {

        // Eight lowercase letters tag every line written for this session, because the User object
        // carries the id into each JSON line.
        String sessionId = RandomStringUtils.randomAlphabetic(8).toLowerCase() ;
        user.setSessionid(sessionId);

        // 获取一个开始事件
        Event beginEvent = EventResources.getBeginEvent();
        user.setEventid(beginEvent.getEventId());
        user.setProperties(beginEvent.getProperties());
        // The session starts 2 to just under 20 seconds after startTime, whatever timestamp an
        // earlier session left on this User.
        user.setTimestamp(startTime + RandomUtils.nextInt(2000, 20000));

        // 设置匿名的
        if (RandomUtils.nextInt(1, 50) % 9 == 0) {
            user.setAccount("");
        }

        // 输出到日志文件
        bw.write(JSON.toJSONString(user));
        bw.newLine();
        if (isFlushEachLine) bw.flush();

        // 延时
        if (isNotBatch) Thread.sleep(200);

        // 再生成中间：用户的行为事件
        // The bound is drawn again on every iteration, so the number of events is not a plain
        // uniform 0..99 and can be zero.
        for (int i = 0; i < RandomUtils.nextInt(0, 100); i++) {
            Event event = EventResources.getEvent();
            user.setEventid(event.getEventId());
            user.setProperties(event.getProperties());
            // Each event lands 2 to just under 20 seconds after the previous line, so timestamps
            // within a session only increase.
            user.setTimestamp(user.getTimestamp() + RandomUtils.nextInt(2000, 20000));

            // 写入日志
            bw.write(JSON.toJSONString(user));
            bw.newLine();
            if (isFlushEachLine) bw.flush();

            // 延时
            if (isNotBatch) Thread.sleep(500);
        }
    }


    // 从文件中获取若干行数据，解析为User对象，并封装到List中返回
    public static List<User> getUsers(String userFilePath, int batchSize) throws Exception {
        ArrayList<User> users = new ArrayList<User>();

        File file = new File(userFilePath);
        RandomAccessFile r = new RandomAccessFile(file, "r");
        // A random byte offset usually falls mid-line, so the first readLine discards that partial
        // line before any record is parsed.
        r.seek(getPos(file));
        r.readLine();

        String line = null;
        for (int i = 0; i < batchSize; i++) {
            line = r.readLine();
            if (line == null) {
                // 读到文件末尾时，重新随机定位，跳过不完整的行后再读取
                r.seek(getPos(file));
                r.readLine();
                line = r.readLine();
            }

            // RandomAccessFile.readLine maps each byte to one char; converting back through
            // ISO-8859-1 restores the raw bytes, which are then decoded as UTF-8.
            line = new String(line.getBytes("ISO-8859-1"), StandardCharsets.UTF_8);
            User user = JSON.parseObject(line, User.class);
            users.add(user);
        }

        r.close();
        
        return users;
    }

    // 随机生成当前请求从文件的第几个字节开始读取数据
    public static long getPos(File file) {

        // Offsets are multiples of 500 and are redrawn until at least 2000 bytes lie past them;
        // the loop can only end when the file holds at least 2000 bytes.
        long pos = 500 * RandomUtils.nextLong(0, 9999000);
        while (pos + 2000L > file.length()) {
            pos = 500 * RandomUtils.nextLong(0, 9999000);
        }

        return pos;
    }
}
