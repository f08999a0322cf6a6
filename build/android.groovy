/*
 * Android glue for a plain Maven build, run by gmavenplus-plugin (goal "execute", phase generate-sources).
 * Needs only Debian's aapt and android-framework-res; everything else comes from Maven Central.
 *
 *  0. Sources: build/sources.txt picks the files of src/main/java that are in the build; stubs/ roots.
 *  1. AARs: every dependency of type aar (any scope) is unpacked to target/android/aar/<g>-<a>-<v>/ and
 *     its classes.jar (plus libs/*.jar) takes the .aar's place on Maven's compile/test class paths.
 *  2. Resources: the app's res and the res of every non-test AAR are copied to target/android/res/NN-name/,
 *     rewritten where Debian's aapt (v1, framework API 29) can't read what AGP/aapt2 wrote, then linked by
 *     aapt into target/android/resources.ap_ plus the app's R.java (and R for android.extraPackages).
 *  3. One R.java per AAR package, with the AAR's R.txt symbols and the app table's values (like AGP does).
 *  4. com/android/tools/test_config.properties on the test class path: Robolectric's binary resources.
 *
 * Bound by gmavenplus: project, session, log.
 */
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource

String prop(String key, String dflt = null) {
    String v = session.userProperties.getProperty(key) ?: project.properties.getProperty(key)   // -Dkey=... wins
    (v == null || v.trim().isEmpty()) ? dflt : v.trim()
}

File out = new File(project.build.directory, 'android')
File manifest = new File(prop('android.manifest'))
File appRes = new File(prop('android.res'))
File assets = new File(prop('android.assets'))
File frameworkApk = new File(prop('android.framework.apk', '/usr/share/android-framework-res/framework-res.apk'))
String aapt = prop('android.aapt', 'aapt')
String extraPackages = prop('android.extraPackages', '')
File genDir = new File(project.build.directory, 'generated-sources/android-r')

String run(List<String> cmd, File logFile = null) {
    def pb = new ProcessBuilder(cmd).redirectErrorStream(true)
    def proc = pb.start()
    String text = proc.inputStream.getText('UTF-8')
    int rc = proc.waitFor()
    if (logFile) logFile.text = text
    if (rc != 0) {
        throw new IllegalStateException("failed (exit ${rc}): ${cmd.join(' ')}\n${text.readLines().take(60).join('\n')}")
    }
    text
}

void unzip(File zip, File dir) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File f = new File(dir, e.name)
            if (!f.canonicalPath.startsWith(dir.canonicalPath + File.separator)) return
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { i -> Files.copy(i, f.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

String manifestPackage(File m) {
    def matcher = (m.getText('UTF-8') =~ /<manifest[^>]*?\spackage\s*=\s*"([^"]+)"/)
    matcher.find() ? matcher.group(1) : null
}

// A source root (src/main/java, ...) that already holds <pkg>/R.java: that R is committed, never generate it.
boolean committedR(String pkg) {
    project.compileSourceRoots.any { new File(it, pkg.replace('.', '/') + '/R.java').exists() }
}

// API level of the -I apk (29 for Debian's framework-res.apk): res dirs for newer APIs are left out.
int frameworkApi = (prop('android.framework.api') ?:
        (run([aapt, 'dump', 'badging', frameworkApk.path]) =~ /versionCode='(\d+)'/).with { it.find() ? it.group(1) : '29' }) as int

// AGP 8 manifests may have no package attribute (namespace lives in build.gradle): inject android.namespace.
String appPkg = manifestPackage(manifest)
if (!appPkg) {
    appPkg = prop('android.namespace')
    if (!appPkg) throw new IllegalStateException("${manifest} has no package attribute: set the property android.namespace")
    File m = new File(out, 'AndroidManifest.xml')
    m.parentFile.mkdirs()
    m.setText(manifest.getText('UTF-8').replaceFirst(/<manifest\b/, "<manifest package=\"${appPkg}\""), 'UTF-8')
    manifest = m
}

// ---------------------------------------------------------------- 0. the sources in the build
// build/sources.txt (or -Dandroid.sourceList=<file>) names the files and folders of src/main/java that are in the build (one a line, paths
// relative to src/main/java, # starts a comment; a folder brings all below it). They are linked into
// target/android/src, which takes src/main/java's place as a source root. Without the file, all of src/main/java
// builds. stubs/android (stand-ins) is a main source root, stubs/server (the server stand-in) a test one.
File mainJava = new File(project.basedir, 'src/main/java')
File sourceList = new File(prop('android.sourceList', new File(project.basedir, 'build/sources.txt').path))
if (sourceList.exists()) {
    File linked = new File(out, 'src')
    linked.deleteDir()
    sourceList.eachLine { String l ->
        l = l.replaceAll(/#.*/, '').trim()
        if (!l) return
        File f = new File(mainJava, l)
        if (!f.exists()) throw new IllegalStateException("build/sources.txt names ${l}, which is not in ${mainJava}")
        List<File> files = f.isDirectory() ? [] : [f]
        if (f.isDirectory()) f.eachFileRecurse(groovy.io.FileType.FILES) { files << it }
        files.each { File src ->
            File dst = new File(linked, mainJava.toPath().relativize(src.toPath()).toString())
            dst.parentFile.mkdirs()
            if (!dst.exists()) Files.createSymbolicLink(dst.toPath(), src.toPath().toAbsolutePath())
        }
    }
    project.compileSourceRoots.remove(mainJava.path)
    project.addCompileSourceRoot(linked.path)
}
// -Dandroid.testSourceList=<file>: the same for src/test/java (a part of the tests)
String testList = prop('android.testSourceList')
if (testList) {
    File testJava = new File(project.basedir, 'src/test/java')
    File linkedTests = new File(out, 'test-src')
    linkedTests.deleteDir()
    new File(testList).eachLine { String l ->
        l = l.replaceAll(/#.*/, '').trim()
        if (!l) return
        File f = new File(testJava, l)
        List<File> files = f.isDirectory() ? [] : [f]
        if (f.isDirectory()) f.eachFileRecurse(groovy.io.FileType.FILES) { files << it }
        files.each { File src ->
            File dst = new File(linkedTests, testJava.toPath().relativize(src.toPath()).toString())
            dst.parentFile.mkdirs()
            if (!dst.exists()) Files.createSymbolicLink(dst.toPath(), src.toPath().toAbsolutePath())
        }
    }
    project.testCompileSourceRoots.remove(testJava.path)
    project.addTestCompileSourceRoot(linkedTests.path)
}
project.addCompileSourceRoot(new File(project.basedir, 'stubs/android').path)
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/server').path)

// ---------------------------------------------------------------- 1. AARs onto the class paths
def aarOnClasspath = new DefaultArtifactHandler('aar')
aarOnClasspath.addedToClasspath = true
aarOnClasspath.language = 'java'
def jarOnClasspath = new DefaultArtifactHandler('jar')
jarOnClasspath.addedToClasspath = true
jarOnClasspath.language = 'java'

List libs = []          // non-test AARs, in Maven's resolution order: [dir:, pkg:]
List extraJars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(out, "aar/${a.groupId}-${a.artifactId}-${a.baseVersion}")
    File done = new File(dir, '.unpacked')
    if (!done.exists()) {
        dir.deleteDir()
        unzip(a.file, dir)
        done.text = a.file.path
    }
    File classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = aarOnClasspath
    }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}-libs-${jar.name - '.jar'}", a.version,
                a.scope, 'jar', null, jarOnClasspath)
        x.file = jar
        extraJars << x
    }
    if (a.scope != 'test') {
        libs << [dir: dir, pkg: manifestPackage(new File(dir, 'AndroidManifest.xml'))]
    }
}
project.artifacts.addAll(extraJars)

// ---------------------------------------------------------------- 2. resources
// Public framework attrs of the -I apk (API 29 for Debian's framework-res.apk).
Set<String> fwAttrs = new HashSet<>()
run([aapt, 'dump', 'resources', frameworkApk.path]).eachLine { l ->
    def m = (l =~ /spec resource 0x0101\p{XDigit}{4} android:attr\/(\w+):/)
    if (m.find()) fwAttrs << m.group(1)
}

List<File> resInputs = [appRes] + libs.collect { new File(it.dir, 'res') }
resInputs = resInputs.findAll { it.isDirectory() && it.listFiles().any { d -> d.isDirectory() && d.list().length > 0 } }

// aapt2 <macro>s (material 1.11): inlined, since aapt v1 has no macros.
Map<String, String> macros = [:]
resInputs.each { r ->
    r.eachDirMatch(~/values.*/) { d ->
        d.eachFileMatch(~/.*\.xml/) { f ->
            (f.getText('UTF-8') =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
        }
    }
}

String fixValues(String s, Set<String> fwAttrs) {
    s = s.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    s = s.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    s = s.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
    s = s.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
    // <attr name="android:x" format=".."/> in a styleable: aapt v1 says "already defined": drop the format.
    // android:x newer than the -I apk: becomes the local attr android_x, so R keeps the field Foo_android_x.
    s = s.replaceAll(/<attr\s[^>]*?name="android:(\w+)"[^>]*?\/>/) { all, n ->
        n in fwAttrs ? "<attr name=\"android:${n}\"/>" :
                "<attr name=\"android_${n}\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
    }
    // style items for framework attrs newer than the -I apk: dropped.
    s = s.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> n in fwAttrs ? all : '' }
    s
}

File resOut = new File(out, 'res')
resOut.deleteDir()
List<File> resDirs = []
resInputs.eachWithIndex { File r, int i ->
    File dst = new File(resOut, String.format('%02d-%s', i, r == appRes ? 'app' : r.parentFile.name))
    resDirs << dst
    r.eachDir { d ->
        def v = (d.name =~ /-v(\d+)(-|$)/)
        if (v.find() && (v.group(1) as int) > frameworkApi) return   // needs a newer framework than -I
        File td = new File(dst, d.name)
        td.mkdirs()
        d.eachFile { f ->
            if (f.isDirectory()) return
            File t = new File(td, f.name)
            if (!f.name.endsWith('.xml') || d.name.startsWith('raw')) {
                Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING)
                return
            }
            String s = f.getText('UTF-8')
            if (d.name.startsWith('values')) {
                s = fixValues(s, fwAttrs)
            } else {
                // attributes of framework attrs newer than the -I apk
                s = s.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> n in fwAttrs ? all : '' }
            }
            if (s.contains('@macro/')) s = s.replaceAll(/@macro\/(\w+)/) { all, n -> macros[n] ?: all }
            // aapt v1 can't resolve a forward @id/x reference in a layout: make it @+id/x
            if (d.name.startsWith('layout')) s = s.replace('"@id/', '"@+id/')
            t.setText(s, 'UTF-8')
        }
    }
}

List<String> extra = extraPackages.split(/[:,\s]+/).findAll { it && !committedR(it) }
File aaptGen = new File(out, 'r')
aaptGen.deleteDir(); aaptGen.mkdirs(); genDir.deleteDir(); genDir.mkdirs()

List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
                    '-M', manifest.path,
                    '-I', frameworkApk.path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-J', aaptGen.path, '--output-text-symbols', out.path]
if (extra) cmd += ['--extra-packages', extra.join(':')]
cmd += ['-F', new File(out, 'resources.ap_').path]
new File(out, 'aapt-command.txt').text =
        cmd.collect { it.startsWith('-') ? ' \\\n    ' + it : ' ' + it }.join('').trim() + '\n'
run(cmd, new File(out, 'aapt.log'))
// aapt's R.java files go to the sources, except one for a package whose R.java is committed.
([appPkg] + extra).findAll { !committedR(it) }.each { pkg ->
    String rel = pkg.replace('.', '/') + '/R.java'
    new File(genDir, rel).parentFile.mkdirs()
    Files.copy(new File(aaptGen, rel).toPath(), new File(genDir, rel).toPath(), StandardCopyOption.REPLACE_EXISTING)
}

// ---------------------------------------------------------------- 3. R classes of the AAR packages
Map<String, List<String>> table = [:]        // "type name" -> [java type, value]
new File(out, 'R.txt').eachLine { l ->
    def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
    if (m.find()) table["${m.group(2)} ${m.group(3)}".toString()] = [m.group(1), m.group(4)]
}
Map<String, Set<String>> perPkg = [:]
libs.each { lib ->
    File rTxt = new File(lib.dir, 'R.txt')
    if (!lib.pkg || !rTxt.exists() || rTxt.length() == 0) return
    if (lib.pkg == appPkg || lib.pkg in extra || committedR(lib.pkg)) return
    Set<String> keys = perPkg.computeIfAbsent(lib.pkg) { new LinkedHashSet<String>() }
    rTxt.eachLine { l ->
        def m = (l =~ /^int(?:\[\])? (\w+) (\w+) /)
        if (m.find() && table.containsKey("${m.group(1)} ${m.group(2)}".toString())) keys << "${m.group(1)} ${m.group(2)}".toString()
    }
}
perPkg.each { pkg, keys ->
    StringBuilder sb = new StringBuilder("/* Generated from R.txt by build/android.groovy. */\npackage ${pkg};\n\npublic final class R {\n")
    keys.groupBy { it.split(' ')[0] }.each { type, ks ->
        sb << "    public static final class ${type} {\n"
        ks.each { k ->
            def (jt, val) = table[k]
            sb << "        public static final ${jt} ${k.split(' ')[1]} = ${val};\n"
        }
        sb << "    }\n"
    }
    sb << "}\n"
    File f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.setText(sb.toString(), 'UTF-8')
}
project.addCompileSourceRoot(genDir.path)

// ---------------------------------------------------------------- 4. Robolectric's build-system properties
File cfgDir = new File(out, 'test-config')
File cfg = new File(cfgDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_merged_assets'] = assets.absolutePath
props['android_resource_apk'] = new File(out, 'resources.ap_').absolutePath
props['android_custom_package'] = appPkg
cfg.withWriter('UTF-8') { w -> props.store(w, 'written by build/android.groovy') }
def res = new Resource()
res.directory = cfgDir.path
project.addTestResource(res)

log.info("android: ${libs.size()} AARs, ${resDirs.size()} res dirs, R for ${appPkg}" +
        (extra ? ", ${extra}" : '') + " and ${perPkg.size()} AAR packages; aapt command in ${out}/aapt-command.txt")
