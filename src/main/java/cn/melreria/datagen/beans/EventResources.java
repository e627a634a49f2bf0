/*
 * Builds random analytics events for the log generator. Begin and end events carry only an id and
 * an empty property map, while getEvent picks one of 17 behaviour kinds and fills a string map
 * with page, referrer, campaign and item fields. Page addresses come from getPage, getProductPage
 * and getSearchPage, which combine the column and course tables with zero-padded random numbers
 * into a Page holder. Every random draw uses commons-lang3 RandomUtils, whose nextInt upper bound
 * is exclusive.
 */
package cn.melreria.datagen.beans;

import java.util.HashMap;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;

public class EventResources {
    /**
     * getBeginEvent picks one of these two ids with equal chance, and the session writer uses it
     * for the first line of every session.
     */
    public static String[] beginEvents = {"revoke","launch"} ;
    /**
     * Read only by getEndEvent, which mirrors getBeginEvent.
     */
    public static String[] endEvents = {"backoff","exist"} ;

    /**
     * Each call builds a new Event with its own new empty map, so one caller's changes to the
     * properties do not reach events from other calls.
     */
    public static Event getBeginEvent(){
        Event event = new Event();
        event.setEventId(beginEvents[RandomUtils.nextInt(0,beginEvents.length)]);
        event.setProperties(new HashMap<String,String>());
        return event ;
    }
    public static Event getEndEvent(){
        Event event = new Event();
        event.setEventId(endEvents[RandomUtils.nextInt(0,endEvents.length)]);
        event.setProperties(new HashMap<String,String>());
        return event ;
    }

    /**
     * Lists the ids in the same order as the cases of getEvent, from case 1 pageView to case 17
     * login; getEvent writes the ids as literals and never reads this array, so the two must be
     * edited together.
     */
    public static String[] eventIds = {"pageView","productView","promotionShow","promotionClick","categoryClick","ColumnClick"
            ,"adShow","adClick","fetchCoupon","signIn","submitOrder","addCart","search","collect","thumbUp","share","login"} ;

    /**
     * Every name has at least three letters, which getPage needs when it takes the first three as
     * a page id prefix; each column is drawn with chance 1 in 9.
     */
    private static String[] columns = {"jobs", "courses", "teachers", "schools", "contacts", "students", "shares", "items", "search"};
    public static String getColumn(){
        return columns[RandomUtils.nextInt(0,columns.length)];
    }


    /**
     * Only pages in the courses column draw from this table, which puts a course name into the url
     * path.
     */
    private static String[] courses = {
            "spark",
            "hadoop",
            "java",
            "python",
            "javaee",
            "javase",
            "flink",
            "kafka",
            "redis",
            "mongodb",
            "hudi",
            "iceberg",
            "mysql",
            "clickhouse",
            "azkaban",
            "sqoop",
            "datax",
            "atlas",
            "griffin",
            "livy",
            "shell",
            "linux",
            "kettle",
            "powerbi",
            "hive",
            "hbase",
            "kylin"
    };
    public static String getCourse(){
        return courses[RandomUtils.nextInt(0,courses.length)];
    }

    /**
     * A courses page gets c plus a number from 0 to 99 padded to three digits, so 7 gives c007 and
     * a url like /courses/spark/c007.html; any other column gets its first three letters plus 0 to
     * 999 padded to four digits, so jobs and 42 give job0042 and /jobs/job0042.html.
     */
    public static Page getPage(){
        Page page = new Page();
        String column = getColumn();
        if(column.equals("courses")){
            page.pageId = "c" + StringUtils.leftPad(RandomUtils.nextInt(0,100)+"",3,"0");
            page.url = "/"+column+"/"+getCourse()+"/"+page.pageId+".html";
        }else {
            page.pageId =  column.substring(0,3) + StringUtils.leftPad(RandomUtils.nextInt(0,1000)+"",4,"0");
            page.url = "/"+column+"/"+page.pageId+".html";
        }
        return page ;
    }

    /**
     * Product ids run from 0 to 999 padded to five digits, so 42 becomes 00042 under
     * /items/00042.html.
     */
    public static Page getProductPage(){
        Page page = new Page();
        page.pageId = StringUtils.leftPad(RandomUtils.nextInt(0,1000)+"",5,"0");
        page.url = "/items/"+page.pageId+".html";
        return page ;
    }
    /**
     * Search pages share one fixed id and url, so search events differ only in their other
     * properties.
     */
    public static Page getSearchPage(){
        Page page = new Page();
        page.pageId = "s";
        page.url = "/search/s?";
        return page ;
    }

    public static Event getEvent(){

        // nextInt(1, 18) returns 1 to 17, one value per case with equal chance, so the default
        // branch is never taken and every event gets an id.
        int eventId = RandomUtils.nextInt(1,18);
        Event event = new Event();
        HashMap<String, String> properties = new HashMap<>();
        event.setProperties(properties);
        switch (eventId) {
            case 1:
                event.setEventId("pageView");
                Page page1 = getPage();
                properties.put("pageId",page1.pageId);
                properties.put("url",page1.url);
                // nextInt(1, 1000) gives 1 to 999, whose multiples of 50 are the 19 values 50
                // through 950, so about 1.9 percent of page views look like campaign arrivals with
                // utm fields and an outside referrer.
                if(RandomUtils.nextInt(1,1000) % 50 == 0){
                    // utm_source and utm_adId range from 1 to 49 and utm_loc from 1 to 19, all
                    // stored as plain decimal strings without padding.
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    // randomAlphabetic treats its maximum as exclusive, so the domain always has
                    // two letters and the path two to five, giving a shape like ab.com/xyzq.html.
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    // Otherwise the referrer comes from a second, independent getPage draw, so it
                    // need not match the current page or column.
                    properties.put("refUrl",getPage().url);
                }
                break;
            case 2:
                event.setEventId("productView");
                // Product views use the product page shape, so pageId is five digits and the url
                // sits under /items.
                Page page2 = getProductPage();
                properties.put("pageId",page2.pageId);
                properties.put("url",page2.url);
                if(RandomUtils.nextInt(1,1000) % 50 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                // productId is drawn apart from pageId, so the two usually differ; it runs from 1
                // to 999 padded to five digits.
                properties.put("productId",StringUtils.leftPad(RandomUtils.nextInt(1,1000)+"",5,"0"));
                break;
            case 3:
                event.setEventId("promotionShow");
                Page page3 = getPage();
                properties.put("pageId",page3.pageId);
                properties.put("url",page3.url);
                // Promotion shows and clicks keep the 1 in 50 campaign test of the first two
                // cases.
                if(RandomUtils.nextInt(1,1000) % 50 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                // Promotion ids run from 001 to 019, so shows and clicks share a small id space
                // that can be joined.
                properties.put("promotionId",StringUtils.leftPad(RandomUtils.nextInt(1,20)+"",3,"0"));
                break;
            case 4:
                event.setEventId("promotionClick");
                Page page4 = getPage();
                properties.put("pageId",page4.pageId);
                properties.put("url",page4.url);
                if(RandomUtils.nextInt(1,1000) % 50 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                properties.put("promotionId",StringUtils.leftPad(RandomUtils.nextInt(1,20)+"",3,"0"));
                break;
            case 5:
                event.setEventId("categoryClick");
                Page page5 = getPage();
                properties.put("pageId",page5.pageId);
                properties.put("url",page5.url);
                // From this case on, the campaign test uses multiples of 200, which among 1 to 999
                // are only 200, 400, 600 and 800, about 0.4 percent instead of the 1.9 percent of
                // cases 1 to 4.
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                // Category ids run from 001 to 019.
                properties.put("categoryId",StringUtils.leftPad(RandomUtils.nextInt(1,20)+"",3,"0"));
                break;
            case 6:
                event.setEventId("ColumnClick");
                Page page6 = getPage();
                properties.put("pageId",page6.pageId);
                properties.put("url",page6.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                // Column ids also run from 001 to 019, independent of the column named in the page
                // url.
                properties.put("columnId",StringUtils.leftPad(RandomUtils.nextInt(1,20)+"",3,"0"));
                break;
            case 7:
                event.setEventId("adShow");
                Page page7 = getPage();
                properties.put("pageId",page7.pageId);
                properties.put("url",page7.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                // Ad ids range from 1 to 99 padded to three digits, so 5 becomes 005.
                properties.put("adId",StringUtils.leftPad(RandomUtils.nextInt(1,100)+"",3,"0"));
                break;
            case 8:
                event.setEventId("adClick");
                Page page8 = getPage();
                properties.put("pageId",page8.pageId);
                properties.put("url",page8.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                // adClick draws from the same 001 to 099 range as adShow, so shown and clicked ads
                // share one id space.
                properties.put("adId",StringUtils.leftPad(RandomUtils.nextInt(1,100)+"",3,"0"));
                break;
            case 9:
                event.setEventId("fetchCoupon");
                Page page9 = getPage();
                properties.put("pageId",page9.pageId);
                properties.put("url",page9.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                // Coupon ids run from 001 to 019.
                properties.put("couponId",StringUtils.leftPad(RandomUtils.nextInt(1,20)+"",3,"0"));
                break;
            case 10:
                // Sign-in events carry only the page, url, referrer and any campaign fields, with
                // no item id.
                event.setEventId("signIn");
                Page page10 = getPage();
                properties.put("pageId",page10.pageId);
                properties.put("url",page10.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }

                break;
            case 11:
                // submitOrder sets no properties, so its map stays empty and its JSON line has no
                // page or referrer.
                event.setEventId("submitOrder");
                break;
            case 12:
                event.setEventId("addCart");
                // addCart uses a product page like productView, but with the rarer 1 in 200
                // campaign test.
                Page page12 = getProductPage();
                properties.put("pageId",page12.pageId);
                properties.put("url",page12.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                properties.put("productId",StringUtils.leftPad(RandomUtils.nextInt(1,1000)+"",5,"0"));
                break;
            case 13:
                event.setEventId("search");
                // Search events always record the fixed search page, a productId from 1 to 999 and
                // a keyword from StaticResources.
                Page page13 = getSearchPage();
                properties.put("pageId",page13.pageId);
                properties.put("url",page13.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                properties.put("productId",StringUtils.leftPad(RandomUtils.nextInt(1,1000)+"",5,"0"));
                properties.put("keyWord",StaticResources.getChineseKeyWord());
                break;
            case 14:
                event.setEventId("collect");
                Page page14 = getPage();
                properties.put("pageId",page14.pageId);
                properties.put("url",page14.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                // Multiples of 40 among 1 to 999 are the 24 values 40 through 960, so about 2.4
                // percent of collects name a productId and the rest an itemId; the map never holds
                // both.
                if(RandomUtils.nextInt(1,1000) % 40 == 0){
                    properties.put("productId",StringUtils.leftPad(RandomUtils.nextInt(1,1000)+"",5,"0"));
                }else {
                    properties.put("itemId",StringUtils.leftPad(RandomUtils.nextInt(1,1000)+"",5,"0"));
                }
                break;
            case 15:
                event.setEventId("thumbUp");
                Page page15 = getPage();
                properties.put("pageId",page15.pageId);
                properties.put("url",page15.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                // thumbUp splits between productId and itemId the same way collect does, 24 in 999
                // for productId.
                if(RandomUtils.nextInt(1,1000) % 40 == 0){
                    properties.put("productId",StringUtils.leftPad(RandomUtils.nextInt(1,1000)+"",5,"0"));
                }else {
                    properties.put("itemId",StringUtils.leftPad(RandomUtils.nextInt(1,1000)+"",5,"0"));
                }
                break;
            case 16:
                event.setEventId("share");
                Page page16 = getPage();
                properties.put("pageId",page16.pageId);
                properties.put("url",page16.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }
                // share uses multiples of 20, the 49 values from 20 to 980, so about 4.9 percent
                // name a productId and the rest an itemId.
                if(RandomUtils.nextInt(1,1000) % 20 == 0){
                    properties.put("productId",StringUtils.leftPad(RandomUtils.nextInt(1,1000)+"",5,"0"));
                }else {
                    properties.put("itemId",StringUtils.leftPad(RandomUtils.nextInt(1,1000)+"",5,"0"));
                }
                break;
            case 17:
                // Login events, like signIn, carry only page, url, referrer and any campaign
                // fields.
                event.setEventId("login");
                Page page17 = getPage();
                properties.put("pageId",page17.pageId);
                properties.put("url",page17.url);
                if(RandomUtils.nextInt(1,1000) % 200 == 0){
                    properties.put("utm_source",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_adId",RandomUtils.nextInt(1,50)+"");
                    properties.put("utm_loc",RandomUtils.nextInt(1,20)+"");
                    properties.put("refUrl",RandomStringUtils.randomAlphabetic(2,3).toLowerCase()+".com/"+RandomStringUtils.randomAlphabetic(2,6).toLowerCase()+".html");
                }else {
                    properties.put("refUrl",getPage().url);
                }

                break;
            default:
        }

        return event ;

    }


    /**
     * A plain holder whose package-private fields are set directly by the page factories above and
     * then copied into event properties.
     */
    public static class Page{
        String pageId ;
        String url ;
    }
}
