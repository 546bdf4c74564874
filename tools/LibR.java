import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * Writes one small R.java per library, the way the Android build does: the library's own symbols
 * (from its AAR's R.txt) with the final values aapt gave them in the app (the app's R.txt).
 * Usage: java tools/LibR.java [--skip-src SRC_DIR]... APP_R_TXT OUT_SRC_DIR AAR_DIR...
 * A package whose R class already exists as a source file (SRC_DIR/pkg/R.java or R.kt, committed with fixed ids
 * that res/values/public.xml pins) is skipped, so that there is no duplicate class.
 * A library symbol that the app lacks (a filtered too-new attribute such as ColorStateListItem_android_lStar)
 * gets the value of its non-"android_" twin when there is one, else 0.
 */
public class LibR {
  /** Fails the build when a committed R.java holds an int id that differs from aapt's (public.xml out of step);
   *  attrs are left out, since aapt v1 cannot pin them off type 0x01. */
  static void checkCommitted(List<Path> skipSrc, String pkg, Map<String, String> app) throws IOException {
    for (Path src : skipSrc) {
      Path f = src.resolve(pkg.replace('.', '/')).resolve("R.java");
      if (!Files.exists(f)) continue;
      String type = null;
      int bad = 0, ok = 0;
      java.util.regex.Pattern cls = java.util.regex.Pattern.compile("class (\\w+) \\{");
      java.util.regex.Pattern fld = java.util.regex.Pattern.compile("static final int (\\w+) = (\\w+);");
      for (String l : Files.readAllLines(f)) {
        java.util.regex.Matcher m = cls.matcher(l);
        if (m.find()) { type = m.group(1); continue; }
        m = fld.matcher(l);
        if (!m.find() || type == null || type.equals("styleable") || type.equals("attr")) continue;
        long want = Long.decode(m.group(2));
        String have = app.get(type + " " + m.group(1));
        if (have == null || Long.decode(have) != want) {
          System.err.printf("LibR: %s.R.%s.%s = 0x%08x in %s, but aapt gave %s%n", pkg, type, m.group(1), want, f, have);
          bad++;
        } else ok++;
      }
      if (bad > 0) throw new IllegalStateException(bad + " committed id(s) differ from aapt's; pin them in res/values/public.xml");
      System.out.println("LibR: " + pkg + ".R is committed in " + src + " (" + ok + " ids match aapt's), not generated");
    }
  }

  public static void main(String[] args) throws IOException {
    List<Path> skipSrc = new ArrayList<>();
    List<String> rest = new ArrayList<>();
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("--skip-src")) skipSrc.add(Paths.get(args[++i]));
      else rest.add(args[i]);
    }
    String[] a = rest.toArray(new String[0]);
    Map<String, String> app = new HashMap<>(); // "type name" -> value text
    for (String l : Files.readAllLines(Paths.get(a[0]))) {
      String[] p = l.split(" ", 4);
      if (p.length == 4) app.put(p[1] + " " + p[2], p[3]);
    }
    Set<String> done = new HashSet<>();
    for (int i = 2; i < a.length; i++) {
      Path dir = Paths.get(a[i]);
      Path rtxt = dir.resolve("R.txt"), man = dir.resolve("AndroidManifest.xml");
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(man)) continue;
      String m = new String(Files.readAllBytes(man), StandardCharsets.UTF_8);
      int k = m.indexOf("package=\"");
      if (k < 0) continue;
      String pkg = m.substring(k + 9, m.indexOf('"', k + 9));
      if (!done.add(pkg)) continue;
      boolean committed = false;
      for (Path src : skipSrc) {
        Path d = src.resolve(pkg.replace('.', '/'));
        if (Files.exists(d.resolve("R.java")) || Files.exists(d.resolve("R.kt"))) committed = true;
      }
      if (committed) {
        checkCommitted(skipSrc, pkg, app);
        continue;
      }
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String l : Files.readAllLines(rtxt)) {
        String[] p = l.split(" ", 4);
        if (p.length < 4) continue;
        String kind = p[0], type = p[1], name = p[2];
        String v = app.get(type + " " + name);
        if (v == null && name.contains("_android_")) v = app.get(type + " " + name.replace("_android_", "_"));
        if (v == null) v = kind.equals("int[]") ? "{ }" : "0";
        StringBuilder sb = byType.computeIfAbsent(type, t -> new StringBuilder());
        sb.append("    public static final ").append(kind).append(' ').append(name).append(" = ")
          .append(v).append(";\n");
      }
      StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, StringBuilder> e : byType.entrySet()) {
        out.append("  public static final class ").append(e.getKey()).append(" {\n    private ")
           .append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
      }
      out.append("}\n");
      Path f = Paths.get(a[1], pkg.replace('.', '/'), "R.java");
      Files.createDirectories(f.getParent());
      Files.write(f, out.toString().getBytes(StandardCharsets.UTF_8));
    }
  }
}
