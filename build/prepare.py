#!/usr/bin/env python3
"""Prepares the build; Maven runs it (exec-maven-plugin, generate-sources) after it has copied the AARs.

  python3 build/prepare.py build   the sources of src/main/java less those in build/excluded.txt
  python3 build/prepare.py gaps    the whole tree, then kotlinc and javac over it: the errors per file go to
                                   target/gaps.txt
  python3 build/prepare.py shrink  (by hand, after a build) adds each file that doesn't compile to build/excluded.txt

It
1. copies the sources that are built to target/included-src (Maven's source directory);
2. puts the classes of every AAR (classes.jar and libs/*.jar) into target/classes, where the compilers and the tests
   find them on the class path;
3. runs Debian's aapt over src/main/res (its navigation graphs as xml resources) and the AARs' resources: it writes com.app.tgtg.R and the R classes that the
   libraries' own code reads, all with the same ids, and the resource package target/resources.ap_;
4. writes com/android/tools/test_config.properties, which points Robolectric at that package and the manifest.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
# Stand-ins for outside code that can't be had (stubs/java), built with the sources.
STUBS = os.path.join(ROOT, 'stubs', 'java')
TARGET = os.path.join(ROOT, 'target')
INCLUDED = os.path.join(TARGET, 'included-src')
CLASSES = os.path.join(TARGET, 'classes')
AARS = os.path.join(TARGET, 'aar')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Resource folders for API levels past the framework that aapt links against (29): they name attributes it lacks.
NEWER_API = re.compile(r'-v(3\d)\b')


def excluded():
    """build/excluded.txt: a source path under src/main/java, a tab, and why it is not built yet."""
    names = set()
    with open(os.path.join(ROOT, 'build', 'excluded.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.rstrip('\n')
            if line and not line.startswith('#'):
                names.add(line.split('\t', 1)[0].strip())
    return names


def copy_sources(mode):
    skip = excluded() if mode == 'build' else set()
    shutil.rmtree(INCLUDED, ignore_errors=True)
    for folder, _, files in [*os.walk(SRC), *os.walk(STUBS)]:
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, STUBS if path.startswith(STUBS + os.sep) else SRC)
            if rel in skip:
                continue
            out = os.path.join(INCLUDED, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)


def aar_dirs():
    """target/aar/NAME: each AAR that Maven copied to target/aar-files, unpacked."""
    files = os.path.join(TARGET, 'aar-files')
    for name in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        out = os.path.join(AARS, name[:-len('.aar')])
        if name.endswith('.aar') and not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(out)
    if not os.path.isdir(AARS):
        return []
    return sorted(os.path.join(AARS, d) for d in os.listdir(AARS) if os.path.isdir(os.path.join(AARS, d)))


def unpack_classes():
    os.makedirs(CLASSES, exist_ok=True)
    for aar in aar_dirs():
        stamp = os.path.join(aar, '.in-classes')
        if os.path.exists(stamp):
            continue
        jars = [os.path.join(aar, 'classes.jar')]
        libs = os.path.join(aar, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or entry.endswith('module-info.class') \
                            or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA)$', entry):
                        continue
                    z.extract(entry, CLASSES)
        open(stamp, 'w').close()


def aar_package(aar):
    with open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


ATTR = re.compile(r'<attr\b[^>]*>')
# styleable -> the framework attributes newer than aapt's framework that it names; fix_styleables() adds them to R
NEWER_ATTRS = {}
_KNOWN = []


def known_attrs():
    """The attributes of the framework that aapt links against."""
    if not _KNOWN:
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        _KNOWN.append(set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', dump)))
    return _KNOWN[0]


def for_aapt(text, macros, formats):
    """Writes what aapt2 accepts and aapt does not in the form aapt reads: <id> tags and unitless dimens as items, macros replaced
    by their values, an attribute given twice in one styleable once, a
    framework attribute newer than aapt's left to fix_styleables(), one format to an attribute (none to the
    framework's), and an id that a file names before it declares it declared there."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', text)
    text = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)

    def styleable(block):
        seen = set()
        name = re.match(r'<declare-styleable name="([^"]+)"', block.group(0)).group(1)

        def once(m):
            attr = m.group(1)
            if attr in seen:
                return ''
            seen.add(attr)
            if attr.startswith('android:') and attr[8:] not in known_attrs():
                NEWER_ATTRS.setdefault(name, set()).add(attr[8:])
                return ''
            return m.group(0)
        return re.sub(r'<attr name="([^"]+)"[^>]*/>', once, block.group(0))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)

    def one_format(m):
        tag = m.group(0)
        name, form = re.search(r'name="([^"]+)"', tag), re.search(r'\s*format="([^"]*)"', tag)
        if not name or not form:
            return tag
        if name.group(1).startswith('android:') or formats.setdefault(name.group(1), form.group(1)) != form.group(1):
            return tag.replace(form.group(0), '')
        return tag
    return ATTR.sub(one_format, text)


def library_res(aar, formats):
    """The AAR's res/ as aapt reads it, less the folders for API levels that aapt's framework lacks."""
    src = os.path.join(aar, 'res')
    if not os.path.isdir(src) or not os.listdir(src):
        return None
    out = os.path.join(TARGET, 'aar-res', os.path.basename(aar))
    shutil.rmtree(out, ignore_errors=True)
    macros = {}
    for folder, _, files in os.walk(src):
        for name in files:
            if name.endswith('.xml'):
                with open(os.path.join(folder, name), encoding='utf-8') as f:
                    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', f.read(), re.S):
                        macros[m.group(1)] = m.group(2).strip()
    for d in sorted(os.listdir(src)):
        if NEWER_API.search(d):
            continue
        os.makedirs(os.path.join(out, d))
        for name in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, name)
            if name.endswith('.xml'):
                with open(path, encoding='utf-8') as f:
                    text = for_aapt(f.read(), macros, formats)
                if not d.startswith('values'):
                    text = text.replace('"@id/', '"@+id/')
                with open(os.path.join(out, d, name), 'w', encoding='utf-8') as f:
                    f.write(text)
            else:
                shutil.copy2(path, os.path.join(out, d, name))
    return out


def run_aapt():
    gen = os.path.join(TARGET, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
            '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'), '-S', RES]
    if os.path.isdir(ASSETS):
        args += ['-A', ASSETS]
    navigation = os.path.join(RES, 'navigation')
    graphs = sorted(n[:-4] for n in os.listdir(navigation) if n.endswith('.xml')) if os.path.isdir(navigation) else []
    if graphs:
        # aapt knows no navigation type: the graphs go in as xml resources, and R.navigation names their ids.
        xml = os.path.join(TARGET, 'navigation-res', 'xml')
        shutil.rmtree(os.path.dirname(xml), ignore_errors=True)
        shutil.copytree(navigation, xml)
        args += ['-S', os.path.dirname(xml),
                 '--ignore-assets', '!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~:<dir>navigation']
    packages = []
    formats = {}
    for aar in aar_dirs():
        res = library_res(aar, formats)
        rtxt = os.path.join(aar, 'R.txt')
        if res:
            args += ['-S', res]
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(aar_package(aar))
    packages = sorted(set(packages) - {'com.app.tgtg'})
    args += ['--extra-packages', ':'.join(packages)]
    subprocess.run(args, check=True)
    for folder, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(folder, name)
            out = os.path.join(INCLUDED, os.path.relpath(path, gen))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(path, encoding='utf-8') as f:
                text = fix_styleables(re.sub(r'\s*/\*\*.*?\*/', '', f.read(), flags=re.S))
            if graphs and path.endswith(os.path.join('com', 'app', 'tgtg', 'R.java')):
                fields = ''.join('        public static final int %s = xml.%s;\n' % (g, g) for g in graphs)
                text = text.replace('public final class R {', 'public final class R {\n'
                                    '    public static final class navigation {\n%s    }' % fields, 1)
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)


def framework_attr_ids():
    """The ids of the framework's attributes at the SDK that the tests run on (android-all's android.R.attr)."""
    with open(os.path.join(TARGET, 'classpath.txt'), encoding='utf-8') as f:
        jar = [j for j in f.read().strip().split(os.pathsep) if 'android-all' in j][0]
    dump = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True).stdout
    return {name: int(value) for name, value in re.findall(r'int (\w+) = (\d+);', dump)}


def fix_styleables(text):
    """Puts the framework attributes that aapt could not link (NEWER_ATTRS) back into R's styleables, with their
    ids at the tests' SDK, keeping each array sorted and each index field pointing at its attribute."""
    styleables = set(re.findall(r'public static final int\[\] (\w+) = ', text))
    for styleable, attrs in NEWER_ATTRS.items():
        array = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, text)
        if not array:
            continue
        if not _IDS:
            _IDS.update(framework_attr_ids())
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', array.group(1))]
        fields = re.findall(r'public static final int (%s_\w+) = (\d+);' % styleable, text)
        fields = [(f, int(i)) for f, i in fields
                  if not any(f.startswith(o + '_') for o in styleables if len(o) > len(styleable))]
        entries = [(ids[i], [f for f, n in fields if n == i]) for i in range(len(ids))]
        entries += [(_IDS[a], ['%s_android_%s' % (styleable, a)]) for a in sorted(attrs) if a in _IDS]
        entries.sort()
        body = ', '.join('0x%08x' % e[0] for e in entries)
        text = text.replace(array.group(0), 'public static final int[] %s = { %s };' % (styleable, body))
        for index, (_, names) in enumerate(entries):
            for f in names:
                line = 'public static final int %s = %d;' % (f, index)
                text, n = re.subn(r'public static final int %s = \d+;' % f, line, text)
                if not n:
                    text = text.replace(body + ' };', body + ' };\n        ' + line, 1)
    return text


_IDS = {}


def test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=com.app.tgtg\n')


def kotlinc(out):
    """kotlinc over target/included-src, going on past errors: {source: [error, ...]}."""
    kotlin = os.path.join(TARGET, 'kotlinc')
    compiler = os.pathsep.join(os.path.join(kotlin, 'lib', j) for j in sorted(os.listdir(os.path.join(kotlin, 'lib'))))
    with open(os.path.join(TARGET, 'classpath.txt'), encoding='utf-8') as f:
        classpath = CLASSES + os.pathsep + f.read().strip()
    plugins = ['-Xplugin=' + os.path.join(kotlin, j) for j in sorted(os.listdir(kotlin)) if j.endswith('.jar')]
    argfile = os.path.join(TARGET, 'kotlinc.args')
    with open(argfile, 'w', encoding='utf-8') as f:
        f.write('\n'.join(['-nowarn', '-opt-in=androidx.compose.runtime.InternalComposeApi', '-jvm-target', '17',
                           '-no-stdlib', '-no-reflect', '-d', out,
                           '-classpath', classpath] + plugins + [INCLUDED]))
    result = subprocess.run(['java', '-Xmx12g', '-Xss8m', '-cp', compiler,
                             'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile],
                            capture_output=True, text=True)
    return errors_by_file(result.stdout + result.stderr, r'^(.+?\.(?:kt|java)):(\d+):(\d+): error: (.*)$')


def javac(out, kotlin_out):
    """javac over the Java sources of target/included-src, Kotlin's classes in view: {source: [error, ...]}."""
    with open(os.path.join(TARGET, 'classpath.txt'), encoding='utf-8') as f:
        classpath = os.pathsep.join([kotlin_out, CLASSES, f.read().strip()])
    sources = [os.path.join(d, n) for d, _, fs in os.walk(INCLUDED) for n in fs if n.endswith('.java')]
    argfile = os.path.join(TARGET, 'javac.args')
    with open(argfile, 'w', encoding='utf-8') as f:
        f.write('\n'.join(['-nowarn', '-Xmaxerrs', '100000', '--release', '17', '-proc:none', '-d', out,
                           '-cp', classpath] + sources))
    result = subprocess.run(['javac', '-J-Xmx8g', '@' + argfile], capture_output=True, text=True)
    return errors_by_file(result.stdout + result.stderr, r'^(.+?\.java):(\d+)(): error: (.*)$')


def errors_by_file(output, pattern):
    errors = {}
    for line in output.splitlines():
        m = re.match(pattern, line)
        if m:
            rel = os.path.relpath(m.group(1), INCLUDED)
            errors.setdefault(rel, []).append('%s: %s' % (m.group(2), m.group(4)))
    return errors


def gaps():
    """kotlinc, then javac, over the whole tree, going on past errors; target/gaps.txt lists the errors by file.
    javac sees the Kotlin classes of the last build (target/classes)."""
    out = os.path.join(TARGET, 'gaps-classes')
    errors = kotlinc(out)
    for rel, e in javac(os.path.join(TARGET, 'gaps-java'), out).items():
        errors.setdefault(rel, []).extend(e)
    with open(os.path.join(TARGET, 'gaps.txt'), 'w', encoding='utf-8') as f:
        for rel in sorted(errors):
            f.write('%s\t%d errors\n' % (rel, len(errors[rel])))
            for e in errors[rel]:
                f.write('    %s\n' % e)
    total = sum(len(v) for v in errors.values())
    print('gaps: %d errors in %d files, listed by file in target/gaps.txt' % (total, len(errors)))


def shrink():
    """Rewrites build/excluded.txt: leaves out each file with an error, again until what is left compiles."""
    reasons = {}
    with open(os.path.join(ROOT, 'build', 'excluded.txt'), encoding='utf-8') as f:
        for line in f:
            if line.strip() and not line.startswith('#'):
                path, _, why = line.rstrip('\n').partition('\t')
                reasons[path] = why
    while True:
        write_excluded(reasons)
        copy_sources('build')
        run_aapt()
        kotlin_out = os.path.join(TARGET, 'shrink-kotlin')
        shutil.rmtree(kotlin_out, ignore_errors=True)
        errors = kotlinc(kotlin_out)
        if not errors:
            java_out = os.path.join(TARGET, 'shrink-java')
            shutil.rmtree(java_out, ignore_errors=True)
            errors = javac(java_out, kotlin_out)
        errors = {rel: e for rel, e in errors.items() if os.path.exists(os.path.join(SRC, rel))}
        print('shrink: %d more files left out' % len(errors))
        if not errors:
            return
        for rel, e in errors.items():
            reasons[rel] = e[0].split(': ', 1)[1]


def write_excluded(reasons):
    with open(os.path.join(ROOT, 'build', 'excluded.txt'), 'w', encoding='utf-8') as f:
        f.write('# First-commit sources not yet in the build: a path under src/main/java, a tab, and the first error\n'
                '# that kept it out. python3 build/prepare.py shrink rewrites it; a file leaves it when it compiles.\n')
        for rel in sorted(reasons):
            f.write('%s\t%s\n' % (rel, reasons[rel]))


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else 'build'
    if mode == 'shrink':
        shrink()
        return
    copy_sources(mode)
    unpack_classes()
    run_aapt()
    test_config()
    if mode == 'gaps':
        gaps()


if __name__ == '__main__':
    main()
