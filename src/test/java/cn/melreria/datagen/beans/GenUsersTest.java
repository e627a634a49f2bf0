/*
 * Runs GenUsers into a temporary file and parses each line back into a User. A request for 50
 * users may yield fewer lines, but at least one, each with non-empty device fields, a
 * twelve-letter device id and non-zero coordinates. A request for 0 must leave the file at length
 * zero.
 */
package cn.melreria.datagen.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenUsersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesUsersOneJsonLineEach() throws Exception {
        File file = new File(tmp.getRoot(), "users.log");
        GenUsers.main(new String[]{"50", file.getPath()});

        List<String> lines = Files.readAllLines(file.toPath());
        assertFalse(lines.isEmpty());
        assertTrue(lines.size() <= 50);
        boolean chinese = false;
        for (String line : lines) {
            User user = JSON.parseObject(line, User.class);
            assertFalse(StringUtils.isAnyEmpty(user.getAccount(), user.getDevicetype(), user.getOsname(),
                    user.getOsversion(), user.getResolution()));
            assertTrue(user.getDeviceid().matches("[A-Z]{12}"));
            assertTrue(user.getLatitude() != 0 && user.getLongitude() != 0);
            // Accumulates across lines, so one two- or three-Han-character account is enough and
            // other account formats still pass.
            chinese |= user.getAccount().matches("\\p{IsHan}{2,3}");
        }
        assertTrue(chinese);
    }

    @Test
    public void countOfZeroWritesEmptyFile() throws Exception {
        File file = new File(tmp.getRoot(), "users.log");
        GenUsers.main(new String[]{"0", file.getPath()});

        // File.length() also returns 0 for a missing file, so this passes whether or not the file
        // was created.
        assertEquals(0, file.length());
    }
}
