/*
 * Small static helpers that the tests share: write and lines handle UTF-8 text files, and stdout
 * captures what a call prints.
 */
package ValbeRel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Test helper: writes and reads the small text files the tests use, and captures standard output. */
class TestFiles {

    static File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static List<String> lines(File f) throws Exception {
        return Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
    }

    /** The lines that the call prints. */
    static List<String> stdout(Callable<?> call) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Swaps System.out for an autoflushing buffer; the finally restores the old stream even
        // when the call throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            call.call();
        } finally {
            System.setOut(out);
        }
        // Splits on \r?\n so that both line-end styles work; trailing empty lines vanish because
        // split drops trailing empty strings.
        return Arrays.asList(new String(printed.toByteArray(), StandardCharsets.UTF_8).split("\r?\n"));
    }
}
