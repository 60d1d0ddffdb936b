// Stand-in for Apache Tika's ExternalParser: only the members this project calls.
package org.apache.tika.parser.external;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.tika.metadata.Metadata;

// Runs an external program; its output lines that match a pattern become metadata.
public final class ExternalParser {

    // Each pattern maps to the metadata name its first group (or whole match) is stored under.
    private Map<Pattern, String> metadataPatterns = new HashMap<>();

    public void setMetadataExtractionPatterns(Map<Pattern, String> patterns) {
        metadataPatterns = patterns;
    }

    // Reads the program's output until it ends; a read failure ends it early.
    public static void c(ExternalParser parser, InputStream stream, Metadata metadata) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (Map.Entry<Pattern, String> e : parser.metadataPatterns.entrySet()) {
                    Matcher m = e.getKey().matcher(line);
                    if (m.find()) {
                        // Tika uses group 1, or groups 1 and 2 as name and value for empty names.
                        metadata.add(e.getValue(), m.groupCount() > 0 ? m.group(1) : m.group());
                    }
                }
            }
        } catch (IOException ignored) {
            // keep what was read before the failure
        }
    }
}
