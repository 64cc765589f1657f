package stark.common.basic.utils;

import java.io.InputStream;
import java.util.Scanner;

/** Stand-in for an outside helper: reads a stream whole as UTF-8 text, and closes it. */
public final class IOUtil {

    public static String readStream2Str(InputStream in) {
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
