/*
 * Runs the log generator end to end against a fresh user file. Before each test, GenUsers writes
 * users into a temporary folder, and GenApplog writes its log into an "out" subfolder under a name
 * that carries the date of START. With its third and sixth arguments "0", main returns on its own.
 * The test then checks that every line comes from a known device and is later than START, and that
 * sessions open with a begin event followed by catalogue events that share its session id in
 * rising time order. With both set to "1", main runs on a separate thread until interrupted, and
 * the test checks that the first line reaches disk while it is still running.
 */
package cn.melreria.bench.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.melreria.datagen.beans.EventResources;
import cn.melreria.datagen.beans.GenUsers;
import cn.melreria.datagen.beans.User;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenApplogTest {
    /**
     * Parsed below with the pattern yyyy-MM-dd_HH:mm:ss. Its date part must match the date in the
     * expected log file name.
     */
    private static final String START = "2021-06-01_15:30:00";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File userFile;
    private File outputDir;
    private File logFile;

    @Before
    public void writeUsers() throws Exception {
        userFile = new File(tmp.getRoot(), "users.log");
        // Writes the user file passed to GenApplog in both tests. The count of 300 is a request,
        // and GenUsersTest allows fewer lines to be written.
        GenUsers.main(new String[]{"300", userFile.getPath()});
        outputDir = tmp.newFolder("out");
        // Only a path: the file is created by GenApplog.
        logFile = new File(outputDir, "app.access.log.2021-06-01");
    }

    @Test
    public void batchWritesSessionsOfKnownUsers() throws Exception {
        // Collects the device ids of the generated users so each log line can be traced back to
        // one of them.
        Set<String> deviceIds = new HashSet<String>();
        for (String line : Files.readAllLines(userFile.toPath())) {
            deviceIds.add(JSON.parseObject(line, User.class).getDeviceid());
        }

        GenApplog.main(new String[]{"0", START, "0", userFile.getPath(), outputDir.getPath(), "0"});

        List<String> lines = Files.readAllLines(logFile.toPath());
        assertFalse(lines.isEmpty());
        List<String> beginEvents = Arrays.asList(EventResources.beginEvents);
        List<String> eventIds = Arrays.asList(EventResources.eventIds);
        long start = DateUtils.parseDate(START, "yyyy-MM-dd_HH:mm:ss").getTime();
        // the file must open with a begin event
        long previous = Long.MAX_VALUE;
        // Starts null, so the first begin event always counts as a new session, given that its id
        // was just asserted non-null.
        String sessionId = null;
        for (String line : lines) {
            User user = JSON.parseObject(line, User.class);
            assertTrue(deviceIds.contains(user.getDeviceid()));
            assertTrue(user.getTimestamp() > start);
            // the begin event already carries the id of its own session
            assertNotNull(line, user.getSessionid());
            // A begin event must bring a session id different from the one before it. Only
            // consecutive sessions are compared, not sessions further apart.
            if (beginEvents.contains(user.getEventid())) {
                assertNotEquals(line, sessionId, user.getSessionid());
                sessionId = user.getSessionid();
            } else {
                assertTrue(line, eventIds.contains(user.getEventid()));
                // Timestamps must strictly increase within a session. previous is updated on every
                // line, and begin events skip this check, so a session may start earlier than the
                // last event of the one before.
                assertTrue(line, user.getTimestamp() > previous);
                assertEquals(line, sessionId, user.getSessionid());
            }
            previous = user.getTimestamp();
        }
    }

    @Test
    public void realTimeFlushesEachLine() throws Exception {
        // Runs on its own thread because in this mode main is expected not to return. Any
        // exception it throws is swallowed, so the thread ends quietly.
        Thread generator = new Thread(() -> {
            try {
                GenApplog.main(new String[]{"0", START, "1", userFile.getPath(), outputDir.getPath(), "1"});
            } catch (Exception stopped) {
            }
        });
        generator.start();
        String firstLine = null;
        // unflushed, the first 8 KB buffer fills only after about nine seconds of sleeps
        for (int i = 0; i < 50 && firstLine == null; i++) {
            // Polls every 100 ms for at most 50 rounds, about five seconds, and stops as soon as
            // one complete newline-terminated line has appeared.
            Thread.sleep(100);
            // Rereads the whole file each round. A file that does not exist yet counts as empty
            // text.
            String text = logFile.exists() ? new String(Files.readAllBytes(logFile.toPath()), "UTF-8") : "";
            if (text.contains("\n")) {
                firstLine = text.substring(0, text.indexOf('\n'));
            }
        }
        // Sampled before the interrupt: the generator must still have been running when the first
        // line was seen, which shows the line was written during the run and not at exit.
        boolean running = generator.isAlive();
        generator.interrupt();
        // Waits at most five seconds for the thread to end. The test does not fail if it is still
        // alive after that.
        generator.join(5000);

        assertNotNull(firstLine);
        assertTrue(running);
        assertTrue(Arrays.asList(EventResources.beginEvents).contains(JSON.parseObject(firstLine, User.class).getEventid()));
    }
}
