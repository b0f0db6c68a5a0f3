import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes an R class for each unpacked AAR whose R.txt lists symbols, with the ids that aapt gave the app
 * (args: the app's R.txt, the output source folder, the app's source folder, then the AAR folders).
 * Symbols that the app's table lacks are left out (R.txt files carry stale names); a package whose R
 * already stands in the app's sources is skipped.
 */
public class GenR {
    public static void main(String[] args) throws IOException {
        Map<String, String> app = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) {
                app.put(p[1] + " " + p[2], p[0] + " " + p[3]);
            }
        }
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (int i = 3; i < args.length; i++) {
            Path dir = Paths.get(args[i]);
            Path rtxt = dir.resolve("R.txt");
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(rtxt) || Files.size(rtxt) == 0 || !Files.isRegularFile(manifest)) {
                continue;
            }
            Matcher m = pkg.matcher(Files.readString(manifest));
            if (!m.find()) {
                continue;
            }
            String name = m.group(1);
            String relative = name.replace('.', '/') + "/R.java";
            if (Files.exists(Paths.get(args[2], relative)) || Files.exists(Paths.get(args[1], relative))) {
                continue;
            }
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 3) {
                    continue;
                }
                String value = app.get(p[1] + " " + p[2]);
                if (value == null) {
                    continue;
                }
                String[] tv = value.split(" ", 2);
                String javaValue = tv[0].equals("int[]") ? "{ " + tv[1].replaceAll("[{}]", "").trim() + " }" : tv[1];
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("    public static ").append(tv[0]).append(' ').append(p[2])
                        .append(" = ").append(javaValue).append(";\n");
            }
            StringBuilder out = new StringBuilder("package " + name + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
                out.append("  public static final class ").append(e.getKey()).append(" {\n")
                        .append(e.getValue()).append("  }\n");
            }
            Path target = Paths.get(args[1], relative);
            Files.createDirectories(target.getParent());
            Files.writeString(target, out.append("}\n").toString());
        }
    }
}
