/*
 * Checks the event catalogue. Begin and end events come with empty property maps, and each of 5000
 * random draws from getEvent must carry a catalogued id whose properties obey per-event rules.
 * Because the draws are random, each rule only runs for the ids and keys that happen to appear.
 */
package cn.melreria.datagen.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

public class EventResourcesTest {

    @Test
    public void beginAndEndEventsHaveNoProperties() {
        Event begin = EventResources.getBeginEvent();
        assertTrue(Arrays.asList(EventResources.beginEvents).contains(begin.getEventId()));
        assertTrue(begin.getProperties().isEmpty());

        Event end = EventResources.getEndEvent();
        assertTrue(Arrays.asList(EventResources.endEvents).contains(end.getEventId()));
        assertTrue(end.getProperties().isEmpty());
    }

    @Test
    public void drawnEventsFollowTheCatalogue() {
        List<String> ids = Arrays.asList(EventResources.eventIds);
        Pattern coursePage = Pattern.compile("/courses/[a-z]+/(c\\d{3})\\.html");
        for (int i = 0; i < 5000; i++) {
            Event event = EventResources.getEvent();
            String id = event.getEventId();
            Map<String, String> properties = event.getProperties();
            assertTrue(id, ids.contains(id));

            if (id.equals("search")) {
                assertTrue(StringUtils.isNotEmpty(properties.get("keyWord")));
                assertEquals("s", properties.get("pageId"));
            }
            // submitOrder must carry no properties at all.
            if (id.equals("submitOrder")) {
                assertTrue(properties.isEmpty());
            }
            // one product has one id in every event
            if (properties.containsKey("productId")) {
                assertTrue(id + " " + properties, properties.get("productId").matches("\\d{5}"));
            }
            String url = properties.get("url");
            // Only URLs under /courses/ are checked. They must be a lowercase segment followed by
            // "c", three digits and ".html", and pageId must equal that c-number: for example,
            // /courses/bigdata/c101.html needs pageId "c101".
            if (url != null && url.startsWith("/courses/")) {
                Matcher matcher = coursePage.matcher(url);
                assertTrue(url, matcher.matches());
                assertEquals(matcher.group(1), properties.get("pageId"));
            }
        }
    }
}
