/*
 * Hands out random user attributes and search keywords from fixed string tables, one static getter
 * per table. Every getter picks its index or indexes with commons-lang3 RandomUtils.nextInt(0,
 * length), whose upper bound is exclusive, so each entry from 0 to length-1 is equally likely. The
 * arrays are the only state, they are never written here, and calls need no particular order.
 */
package cn.melreria.datagen.beans;

import org.apache.commons.lang3.RandomUtils;

/**
 * Supplies random user attributes and search keywords for the generator.
 */
public class StaticResources {
    private static String[] surnames = {"王", "李", "张", "刘", "陈", "杨", "赵", "黄", "周", "吴", "徐", "孙", "马", "朱", "胡", "郭"};
    private static String[] givenNames = {"伟", "芳", "娜", "敏", "静", "丽", "强", "磊", "军", "洋", "勇", "艳", "杰", "娟", "涛", "明", "超", "秀", "霞", "平"};
    public static String getChineseName(){
        // A surname and one or two given-name characters.
        String name = surnames[RandomUtils.nextInt(0,surnames.length)] + givenNames[RandomUtils.nextInt(0,givenNames.length)];
        // On a coin flip a second given-name character is added. It is drawn independently, so it
        // can repeat the first, and names come out two or three characters long.
        if(RandomUtils.nextBoolean()){
            name += givenNames[RandomUtils.nextInt(0,givenNames.length)];
        }
        return name ;
    }

    /**
     * The table has a single entry, so nextInt(0, 1) returns 0 and getAppId always gives that one
     * id.
     */
    private static String[] appIds = {"cn.melreria.app"};
    public static String getAppId(){
        return appIds[RandomUtils.nextInt(0,appIds.length)];
    }

    private static String[] carriers = {"中国移动", "中国联通", "中国电信"};
    public static String getCarrier(){
        return carriers[RandomUtils.nextInt(0,carriers.length)];
    }

    private static String[] appVersions = {"2.0.0", "2.1.0", "2.1.1", "2.2.0", "3.0.0"};
    public static String getAppVersion(){
        return appVersions[RandomUtils.nextInt(0,appVersions.length)];
    }

    // devicetype,osname,osversion,resolution
    private static String[] phoneInfos = {
            "iPhone 13,ios,15.4,1170*2532",
            "iPhone XR,ios,14.2,828*1792",
            "HUAWEI P40,android,10.0,1080*2340",
            "Mi 11,android,11.0,1440*3200",
            "OPPO Reno6,android,11.0,1080*2400",
            "vivo X60,android,11.0,1080*2376",
            "Galaxy S21,android,12.0,1080*2400"
    };
    /**
     * Returns the whole comma-separated record in the field order noted above, unsplit. Any split
     * into its four fields happens in the caller, so new entries should keep all four.
     */
    public static String getPhoneInfo(){
        return phoneInfos[RandomUtils.nextInt(0,phoneInfos.length)];
    }

    // latitude,longitude of a city
    private static String[] gps = {
            "39.9042,116.4074",
            "31.2304,121.4737",
            "23.1291,113.2644",
            "22.5431,114.0579",
            "30.2741,120.1551",
            "30.5728,104.0668",
            "30.5928,114.3055",
            "34.3416,108.9398"
    };
    /**
     * Returns latitude and longitude together as one string, latitude first, for example
     * "39.9042,116.4074". Nothing here parses it into numbers.
     */
    public static String getGps(){
        return gps[RandomUtils.nextInt(0,gps.length)];
    }

    private static String[] netTypes = {"WIFI", "5G", "4G", "3G"};
    public static String getNetType(){
        return netTypes[RandomUtils.nextInt(0,netTypes.length)];
    }

    private static String[] channels = {"华为应用市场", "小米应用商店", "应用宝", "OPPO软件商店", "vivo应用商店", "App Store", "360手机助手"};
    public static String getChannel(){
        return channels[RandomUtils.nextInt(0,channels.length)];
    }

    private static String[] keyWords = {"大数据入门", "spark实战", "hadoop集群搭建", "java基础", "python数据分析", "flink实时计算", "kafka消息队列", "redis缓存", "hive调优", "数据仓库建设", "linux常用命令", "clickhouse查询"};
    /**
     * Draws are independent, so the same keyword can come back on consecutive calls.
     */
    public static String getChineseKeyWord(){
        return keyWords[RandomUtils.nextInt(0,keyWords.length)];
    }
}
