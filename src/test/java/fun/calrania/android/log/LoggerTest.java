/*
 * Tests Logger by building it with the console toggled on and a file sink, logging messages, and
 * reading the file back line by line. The timestamp prefix is cut off so that lines compare as
 * level/tag: message. The cases cover the level letters, throwables, a disabled logger, the
 * empty-tag check, and the file sink's level, tag, exclude and maximum-size filters.
 */
package fun.calrania.android.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Configured as App configures it.
    private Logger logger(Logger.FileOptions fileOptions, boolean enabled) {
        Logger.Settings settings = new Logger.Settings();
        settings.tag = "Phygital";
        settings.enabled = enabled;
        settings.consoleConfig = new Logger.Toggle();
        settings.fileConfig = fileOptions;
        return Logger.create(settings);
    }

    /**
     * Gives an empty list for a file that was never created, so a sink that wrote nothing compares
     * equal to an empty list instead of throwing.
     */
    private static List<String> lines(File file) throws Exception {
        List<String> lines = new ArrayList<>();
        if (file.exists()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                // Past the time stamp.
                lines.add(line.substring(24));
            }
        }
        return lines;
    }

    @Test
    public void eachLevelLogsAtItsOwnLevelIntoTheFile() throws Exception {
        // files/logs does not exist in the fresh temporary folder, so the sink has to create the
        // parent folders itself.
        File file = new File(folder.getRoot(), "files/logs/1.log");
        Logger logger = logger(new Logger.FileOptions(file), true);
        logger.logVerbose("v");
        logger.logDebug("d");
        logger.logInfo("i");
        logger.logWarning("w");
        logger.logError("e");
        logger.logThrowable(new IllegalStateException("t"));
        // Closed before the file is read back, so that every line logged is there to read.
        logger.close();

        List<String> lines = lines(file);
        assertEquals("V/Phygital: v", lines.get(0));
        assertEquals("D/Phygital: d", lines.get(1));
        assertEquals("I/Phygital: i", lines.get(2));
        assertEquals("W/Phygital: w", lines.get(3));
        assertEquals("E/Phygital: e", lines.get(4));
        // A throwable is logged at error level as its toString: the class name, then the message.
        assertEquals("E/Phygital: java.lang.IllegalStateException: t", lines.get(5));
    }

    @Test
    public void disabledLoggerWritesNothingAndAnEmptyTagThrows() throws Exception {
        File file = new File(folder.getRoot(), "off.log");
        Logger logger = logger(new Logger.FileOptions(file), false);
        // Nothing is logged, and the file is not even created.
        logger.logError("dropped");
        assertFalse(file.exists());

        try {
            // The empty-tag check still runs while logging is disabled.
            logger.logInfo("", "message");
            fail();
        } catch (RuntimeException expected) {
            assertEquals("tag must not be empty!", expected.getMessage());
        }
    }

    @Test
    public void fileSinkFiltersLevelsTagsAndExcludesWithinMaxSize() throws Exception {
        File levels = new File(folder.getRoot(), "levels.log");
        Logger.FileOptions options = new Logger.FileOptions(levels);
        // lowLevels lets debug through but not info.
        options.levels = Logger.FileOptions.lowLevels;
        Logger logger = logger(options, true);
        logger.logDebug("kept");
        logger.logInfo("dropped");

        File tags = new File(folder.getRoot(), "tags.log");
        options = new Logger.FileOptions(tags);
        // A tag must be listed and not excluded: A passes, B is listed but excluded, and C is not
        // listed.
        options.tags = new String[]{"A", "B"};
        options.excludes = new String[]{"B"};
        logger = logger(options, true);
        logger.logInfo("A", "kept");
        logger.logInfo("B", "excluded");
        logger.logInfo("C", "not listed");

        File small = new File(folder.getRoot(), "small.log");
        options = new Logger.FileOptions(small);
        // The first line takes about 24 + 6 + 1 = 31 bytes, and the second would pass 40, so only
        // the first is in the file.
        options.maxSize = 40;
        logger = logger(options, true);
        logger.logInfo("A", "1");
        logger.logInfo("A", "2");

        assertEquals(List.of("D/Phygital: kept"), lines(levels));
        assertEquals(List.of("I/A: kept"), lines(tags));
        assertEquals(List.of("I/A: 1"), lines(small));
    }
}
