package channels;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a channel list: one row a line, its fields parted by ';' (a satellite's name, or a
 * channel's name and frequency). Blank lines are skipped.
 */
public class ChannelListReader {
    private final List<String[]> items = new ArrayList<>();

    public void read(InputStream in) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                String[] fields = line.split(";");
                for (int i = 0; i < fields.length; i++) fields[i] = fields[i].trim();
                items.add(fields);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Channel list unreadable", e);
        }
    }

    public List<String[]> getItems() {
        return items;
    }
}
