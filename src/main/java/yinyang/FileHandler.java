package yinyang;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileHandler {

    /** Writes the text to the file, replacing what it held. */
    public static void writeFile(final String file, final String data) throws IOException {
        Files.writeString(Paths.get(file), data);
    }
}
