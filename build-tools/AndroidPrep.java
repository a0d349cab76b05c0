// Build helper run by maven-antrun-plugin as a JDK single-file program (no dependencies):
//   java AndroidPrep.java <mainAars> <allAars> <androidAllJar> <frameworkRes.apk> <resDir=package,...>
// (paths are ':'-separated lists from dependency:build-classpath; run with basedir as working dir;
//  the first resource folder is the app's, each folder's package gets its R and view-binding classes)
// 1. unpacks every AAR to target/aar/<name>/ and its classes.jar + libs/*.jar into target/classes
//    (test-only AARs into target/test-classes), rewriting <id name=".."/> which aapt 1 rejects;
// 2. builds target/android-extra.apk: the public framework resources newer than Debian's API 29
//    framework-res.apk (e.g. android:attr/lStar), with their real ids read from android-all's android.R;
// 3. merges the AAR manifests into target/AndroidManifest.xml (simplified manifest merger);
//    runs aapt: R.java for the app and every AAR package, and the resource apk for Robolectric;
// 4. generates view-binding classes for each resource folder's layout*, in that folder's package
//    (into target/generated-sources/viewbinding, a source root compiled with the app's sources);
// 5. writes com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Everything is static and relative to the working directory: steps pass state only through files
 * under target, and the .done markers and an existing android-extra.apk let a rerun skip unpacking
 * and the framework build.
 */
public class AndroidPrep {
    static final Path T = Paths.get("target"), AAR = T.resolve("aar"), GEN = T.resolve("generated-sources/android"),
        VB = T.resolve("generated-sources/viewbinding");   // compiled with src/main/java: layouts may name the app's own views

    /**
     * Order matters: AARs are unpacked first because their res folders and manifests feed the
     * merge and aapt, and view binding runs after aapt since the generated classes use the R
     * classes it writes.
     */
    public static void main(String[] a) throws Exception {
        List<String> main = split(a[0]), all = split(a[1]);
        String androidAll = a[2], frameworkRes = a[3];
        Map<String, String> modules = new LinkedHashMap<>();
        // Each entry is dir=package, trimmed, e.g. "src/main/res=com.x.app,lib/res=com.x.lib"; an
        // entry without '=' throws ArrayIndexOutOfBoundsException.
        for (String m : a[4].split(",")) modules.put(m.split("=")[0].trim(), m.split("=")[1].trim());
        String pkg = modules.values().iterator().next();
        List<String> resDirs = new ArrayList<>(), pkgs = new ArrayList<>();
        for (var m : modules.entrySet()) {
            if (Files.isDirectory(Paths.get(m.getKey()))) resDirs.add(m.getKey());
            // Only other packages go to --extra-packages; aapt writes the app's R for the
            // manifest's own package.
            if (!m.getValue().equals(pkg)) pkgs.add(m.getValue());
        }
        List<Path> manifests = new ArrayList<>();
        for (String aar : all) {
            // Relies on the Maven repository layout group/artifact/version/file: the folder name
            // joins the group's last segment and the artifact.
            Path f = Paths.get(aar), v = f.getParent(), art = v.getParent();
            String name = art.getParent().getFileName() + "_" + art.getFileName();   // e.g. test_core, core_core
            Path dir = AAR.resolve(name);
            // The marker is named after the version folder and created only after unpacking and
            // rewriting finish, so an interrupted run or a new version unpacks again.
            if (!Files.exists(dir.resolve(".done-" + v.getFileName()))) {
                unzip(f, dir);
                Path classes = T.resolve(main.contains(aar) ? "classes" : "test-classes");
                try (var s = Files.walk(dir)) {
                    // Only the top-level classes.jar and jars directly in libs are expanded; all
                    // share one classes folder, where a later archive's same-named entry replaces
                    // an earlier one.
                    for (Path j : (Iterable<Path>) s::iterator)
                        if (j.equals(dir.resolve("classes.jar")) || j.getParent().equals(dir.resolve("libs")) && j.toString().endsWith(".jar")) unzip(j, classes);
                }
                Path values = dir.resolve("res");
                if (Files.isDirectory(values)) try (var s = Files.walk(values)) {
                    // Only XML directly in a values* folder is rewritten, and only self-closing
                    // tags carrying just a name match; the marker keeps this to once per unpack.
                    for (Path x : (Iterable<Path>) s::iterator) if (x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values"))
                        Files.writeString(x, Files.readString(x).replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"));
                }
                Files.createFile(dir.resolve(".done-" + v.getFileName()));
            }
            // AAR res folders follow the module folders in the order of the all list, which sets
            // the -S order below.
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            manifests.add(dir.resolve("AndroidManifest.xml"));
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find() && !pkgs.contains(m.group(1))) pkgs.add(m.group(1));
        }
        Path manifest = mergeManifests(Paths.get("src/main/AndroidManifest.xml"), manifests, pkg);
        Path extra = T.resolve("android-extra.apk");
        if (!Files.exists(extra)) frameworkExtra(androidAll, frameworkRes, extra);
        Files.createDirectories(GEN);
        // -m writes each R.java under package folders in GEN, -I adds the API 29 framework and the
        // extra apk as link bases, and --auto-add-overlay accepts resources defined only in later
        // -S folders.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-I", extra.toString(),
                "-J", GEN.toString(), "-F", T.resolve("resources.ap_").toString(), "--extra-packages", String.join(":", pkgs)));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }   // first -S wins on conflicts: app, then AARs
        run(cmd);
        // Each binding imports <package>.R, written by the aapt call above for the app package and
        // each --extra-packages entry.
        for (var m : modules.entrySet()) if (Files.isDirectory(Paths.get(m.getKey()))) viewBinding(m.getValue(), m.getKey());
        Path cfg = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Paths are absolute so they resolve from any directory the tests run in; under
        // test-classes the file lands on the test classpath.
        Files.writeString(cfg, "android_resource_apk=" + T.resolve("resources.ap_").toAbsolutePath()
                + "\nandroid_merged_manifest=" + manifest.toAbsolutePath()
                + "\nandroid_custom_package=" + pkg + "\n");
    }

    // Tiny manifest merger: library <application> children (activities, providers, receivers, services, meta-data)
    // are added to the app's, same-named elements get their children merged (androidx.startup initializers),
    // ${applicationId} is replaced and tools:* attributes dropped.
    static Path mergeManifests(Path app, List<Path> libs, String pkg) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getAttributeNS lookups of android:name and for
        // finding tools attributes in strip.
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(app.toFile());
        Element appEl = (Element) doc.getElementsByTagName("application").item(0);
        for (Path lib : libs) {
            Element la = (Element) dbf.newDocumentBuilder().parse(lib.toFile()).getElementsByTagName("application").item(0);
            if (la != null) mergeChildren(doc, appEl, la);
        }
        strip(doc.getDocumentElement());
        Path out = T.resolve("AndroidManifest.xml");
        StringWriter w = new StringWriter();
        javax.xml.transform.TransformerFactory.newInstance().newTransformer()
            .transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w));
        // The placeholder is replaced in the serialized text, so any attribute gets it, e.g.
        // "${applicationId}.androidx-startup" becomes "<pkg>.androidx-startup".
        Files.writeString(out, w.toString().replace("${applicationId}", pkg));
        return out;
    }

    /**
     * For each element child of from, the match is the last child of into with the same tag and
     * android:name, two missing names counting as equal. Without a match the child is deep-copied
     * in; a named match only gets its children merged recursively, never attributes; an unnamed
     * match drops the child. Example: two providers with one name combine their meta-data, and
     * same-named meta-data appears once.
     */
    static void mergeChildren(Document doc, Element into, Element from) {
        for (Node n = from.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element c = (Element) n, same = null;
            for (Node m = into.getFirstChild(); m != null; m = m.getNextSibling())
                if (m instanceof Element && ((Element) m).getTagName().equals(c.getTagName())
                        && ((Element) m).getAttributeNS(A, "name").equals(c.getAttributeNS(A, "name"))) same = (Element) m;
            if (same == null) into.appendChild(doc.importNode(c, true));
            else if (!c.getAttributeNS(A, "name").isEmpty()) mergeChildren(doc, same, c);
        }
    }

    static void strip(Element e) {
        NamedNodeMap at = e.getAttributes();
        // Runs backwards because removing an attribute shifts later indices of the live
        // NamedNodeMap; xmlns:tools is matched by name since it is not in the tools namespace.
        for (int i = at.getLength() - 1; i >= 0; i--)
            if (TOOLS.equals(at.item(i).getNamespaceURI()) || at.item(i).getNodeName().equals("xmlns:tools")) e.removeAttributeNode((Attr) at.item(i));
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) strip((Element) n);
    }

    static List<String> split(String s) { return s.isBlank() ? List.of() : Arrays.asList(s.split(File.pathSeparator)); }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path falls outside the target folder are skipped, as
                // are directory entries; folders come from file paths instead.
                Path p = to.resolve(e.getName()).normalize();
                if (!p.startsWith(to) || e.isDirectory()) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p;
        try { p = new ProcessBuilder(cmd).redirectErrorStream(true).start(); }
        catch (IOException e) { throw new RuntimeException("needs Debian's aapt: apt-get install -y aapt android-framework-res", e); }
        // All output is read before waitFor so the child cannot block on a full pipe; blank lines
        // and aapt's "ResourceType W " warnings are not echoed.
        String out = new String(p.getInputStream().readAllBytes());
        for (String l : out.split("\n")) if (!l.isBlank() && !l.contains("ResourceType W ")) System.out.println(l);
        if (p.waitFor() != 0) throw new RuntimeException("failed: " + String.join(" ", cmd));
    }

    // Public framework resources of android-all (API 35) that API 29's framework-res.apk lacks, as package 0x01.
    static void frameworkExtra(String androidAll, String frameworkRes, Path out) throws Exception {
        StringBuilder dump = new StringBuilder();
        Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes).redirectErrorStream(true).start();
        dump.append(new String(p.getInputStream().readAllBytes()));
        p.waitFor();
        Set<String> old = new HashSet<>();
        // Collects type/name for each resource the old framework defines, e.g. a line with "spec
        // resource 0x... android:attr/theme:" adds "attr/theme".
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\w+):").matcher(dump);
        while (m.find()) old.add(m.group(1));
        // One placeholder value per handled type; other android.R types are not copied, and attr
        // gets a broad format so any value is accepted.
        Map<String, String> values = Map.of("attr", "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>",
                "color", "<color name=\"%s\">#0000</color>", "dimen", "<dimen name=\"%s\">0dp</dimen>", "string", "<string name=\"%s\"/>",
                "integer", "<integer name=\"%s\">0</integer>", "bool", "<bool name=\"%s\">false</bool>", "id", "<item type=\"id\" name=\"%s\"/>",
                "drawable", "<drawable name=\"%s\">#0000</drawable>");
        StringBuilder res = new StringBuilder("<resources>\n");
        // The null parent limits the loader to the android-all jar and bootstrap classes, so
        // android.R comes from that jar, not the build classpath.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{new File(androidAll).toURI().toURL()}, null)) {
            for (String type : values.keySet()) {
                for (Field f : cl.loadClass("android.R$" + type).getFields()) {
                    // Bits 16-23 hold the type byte: 0x01010003 gives 0x01 and is kept, 0x01ff0003
                    // gives 0xff and is skipped.
                    if (old.contains(type + "/" + f.getName()) || ((f.getInt(null) >> 16) & 0xff) > 0x1f) continue;  // skip staged (flagged) ids
                    // The <public> line pins the exact android-all id, e.g. id 0x0101062f is
                    // written as id="0x0101062f"; %08x keeps eight hex digits.
                    res.append(String.format(values.get(type), f.getName())).append('\n')
                       .append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, f.getName(), f.getInt(null)));
                }
            }
        }
        Path dir = T.resolve("android-extra");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), res.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        // -x assigns the framework package id 0x01 instead of an app id, so the pinned ids fit.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", out.toString()));
    }

    // ---- minimal stand-in for AGP view binding: one <Name>Binding per layout, a field per android:id ----
    static final String A = "http://schemas.android.com/apk/res/android", TOOLS = "http://schemas.android.com/tools";

    static void viewBinding(String pkg, String res) throws Exception {
        Path out = VB.resolve(pkg.replace('.', '/') + "/databinding");
        Map<String, File> layouts = new TreeMap<>();
        File[] dirs = new File(res).listFiles(f -> f.isDirectory() && f.getName().matches("layout(-.*)?"));
        if (dirs.length > 0) Files.createDirectories(out);
        Arrays.sort(dirs);   // plain "layout" first
        // "layout" sorts before any "layout-..." as its prefix and putIfAbsent keeps the first
        // file per name, so an unqualified layout defines the binding when it exists.
        for (File d : dirs) for (File f : d.listFiles((x, n) -> n.endsWith(".xml"))) layouts.putIfAbsent(f.getName().replace(".xml", ""), f);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        for (var e : layouts.entrySet()) {
            Element root = dbf.newDocumentBuilder().parse(e.getValue()).getDocumentElement();
            if ("true".equals(root.getAttributeNS(TOOLS, "viewBindingIgnore")) || root.getTagName().equals("merge")) continue;
            // E.g. activity_main gives ActivityMainBinding; rootId drops "@+id/" or "@id/" and is
            // empty when the root has no id.
            String cls = camel(e.getKey(), true) + "Binding", rootType = type(root), rootId = root.getAttributeNS(A, "id").replaceFirst("@\\+?id/", "");
            List<String[]> fields = new ArrayList<>();   // {type, field, id, isInclude}
            // collect starts at the root, so a root with an id becomes a field too; fields follow
            // document order.
            collect(root, pkg, fields);
            StringBuilder s = new StringBuilder("package " + pkg + ".databinding;\n\nimport android.view.*;\nimport " + pkg + ".R;\n\n")
                .append("public final class " + cls + " implements androidx.viewbinding.ViewBinding {\n  private final " + rootType + " rootView;\n");
            StringBuilder params = new StringBuilder(rootType + " rootView"), assign = new StringBuilder(), bind = new StringBuilder(), argsList = new StringBuilder("(" + rootType + ") rootView");
            for (String[] f : fields) {
                s.append("  public final " + f[0] + " " + f[1] + ";\n");
                params.append(", " + f[0] + " " + f[1]);
                assign.append("    this." + f[1] + " = " + f[1] + ";\n");
                // A field for the root's own id reuses rootView instead of a lookup; an empty
                // rootId never matches because collected ids are non-empty.
                String find = f[2].equals(rootId) ? "rootView" : "rootView.findViewById(R.id." + f[2] + ")";
                bind.append("    View " + f[1] + " = " + find + ";\n    if (" + f[1] + " == null) throw new NullPointerException(\"Missing required view with ID: " + f[2] + "\");\n");
                // An include's view goes to the included layout's bind; other views are cast to
                // their declared type.
                argsList.append(", " + (f[3] != null ? f[0] + ".bind(" + f[1] + ")" : "(" + f[0] + ") " + f[1]));
            }
            s.append("  private " + cls + "(" + params + ") {\n    this.rootView = rootView;\n" + assign + "  }\n")
             .append("  @Override public " + rootType + " getRoot() { return rootView; }\n")
             .append("  public static " + cls + " inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }\n")
             .append("  public static " + cls + " inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n")
             .append("    View root = inflater.inflate(R.layout." + e.getKey() + ", parent, false);\n    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n")
             .append("  public static " + cls + " bind(View rootView) {\n" + bind + "    return new " + cls + "(" + argsList + ");\n  }\n}\n");
            Files.writeString(out.resolve(cls + ".java"), s);
        }
    }

    static void collect(Element el, String pkg, List<String[]> fields) {
        String id = el.getAttributeNS(A, "id");
        if (id.matches("@\\+?id/.+") && !el.getTagName().equals("fragment")) {
            String idName = id.substring(id.indexOf('/') + 1);
            boolean inc = el.getTagName().equals("include");
            // An include is typed as the included layout's binding in this same package, e.g.
            // @layout/item_row gives <pkg>.databinding.ItemRowBinding.
            String t = inc ? pkg + ".databinding." + camel(el.getAttribute("layout").replace("@layout/", ""), true) + "Binding" : type(el);
            fields.add(new String[]{t, camel(idName, false), idName, inc ? "include" : null});
        }
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) collect((Element) n, pkg, fields);
    }

    static String type(Element el) {
        // A <view> element uses its class attribute; dotted names are returned unchanged, while
        // e.g. LinearLayout gives android.widget.LinearLayout.
        String tag = el.getTagName().equals("view") ? el.getAttribute("class") : el.getTagName();
        if (tag.contains(".")) return tag;
        return switch (tag) {
            case "View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView" -> "android.view." + tag;
            case "WebView" -> "android.webkit.WebView";
            case "include", "merge" -> "android.view.View";
            default -> "android.widget." + tag;
        };
    }

    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        // Drops empty parts and capitalizes each part's first letter, keeping the rest:
        // my_customView gives MyCustomView, or myCustomView when lower; lower with no
        // non-underscore text makes charAt(0) throw.
        for (String p : s.split("_")) if (!p.isEmpty()) b.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
        return upper ? b.toString() : Character.toLowerCase(b.charAt(0)) + b.substring(1);
    }
}
