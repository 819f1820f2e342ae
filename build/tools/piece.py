# piece.py ROOT_FILE... : compiles, against the last build's classes (target/classes, after `mvn -o -q compile`),
# the listed files (build/excluded.txt, *Kinds.kt aside) reachable from the roots, plus the given roots themselves
# and every source changed against HEAD that is not listed; prints the errors per file (kotlinc, then javac when
# kotlinc had none), most first. FILES=only,these limits the printout. Much lighter than the gaps profile.
import os, re, subprocess, sys, tempfile
sys.argv, roots = sys.argv[:1], sys.argv[1:]
SRC = 'src/main/java'
here = os.path.dirname(os.path.abspath(__file__))
out = subprocess.run([sys.executable, os.path.join(here, 'closure.py'), os.devnull] + roots, capture_output=True, text=True,
                     env=dict(os.environ, LIST='1'))
files = [l for l in out.stdout.split() if l]
excl = set(l.split('\t')[0] for l in open('build/excluded.txt') if l.strip() and not l.startswith('#'))
changed = subprocess.run(['git', 'status', '--porcelain', '--untracked-files=all', SRC], capture_output=True,
                         text=True).stdout.splitlines()
for l in changed:
    p = l[3:].split(' -> ')[-1]
    rel = os.path.relpath(p, SRC)
    if os.path.exists(p) and rel not in files and rel.endswith(('.kt', '.java')) and not rel.endswith('Kinds.kt'):
        if rel not in excl or rel in roots:
            files.append(rel)
cp = 'target/classes' + os.pathsep + open('target/classpath.txt').read().strip()
kotlin = 'target/kotlinc'
compiler = os.pathsep.join(os.path.join(kotlin, 'lib', j) for j in sorted(os.listdir(os.path.join(kotlin, 'lib'))))
plugins = ['-Xplugin=' + os.path.join(kotlin, j) for j in sorted(os.listdir(kotlin)) if j.endswith('.jar')]
tmp = tempfile.mkdtemp(prefix='piece')
srcs = [os.path.join(SRC, f) if os.path.exists(os.path.join(SRC, f)) else os.path.join('stubs/java', f) for f in files]
with open(os.path.join(tmp, 'args'), 'w') as f:
    f.write('\n'.join(['-nowarn', '-opt-in=androidx.compose.runtime.InternalComposeApi', '-jvm-target', '17',
                       '-no-stdlib', '-no-reflect', '-Xfriend-paths=target/classes', '-d', os.path.join(tmp, 'k'), '-classpath', cp] + plugins + srcs))
r = subprocess.run(['java', '-Xmx5g', '-Xss8m', '-cp', compiler, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                    '@' + os.path.join(tmp, 'args')], capture_output=True, text=True)
text = r.stdout + r.stderr
pat = r'^(.+?\.(?:kt|java)):(\d+):(\d+): error: (.*)$'
if not re.search(pat, text, re.M):
    java = [s for s in srcs if s.endswith('.java')]
    if java:
        with open(os.path.join(tmp, 'jargs'), 'w') as f:
            f.write('\n'.join(['-nowarn', '-Xmaxerrs', '100000', '--release', '17', '-proc:none', '-d',
                               os.path.join(tmp, 'j'), '-cp', os.path.join(tmp, 'k') + os.pathsep + cp] + java))
        r = subprocess.run(['javac', '-J-Xmx3g', '@' + os.path.join(tmp, 'jargs')], capture_output=True, text=True)
        text = r.stdout + r.stderr
        pat = r'^(.+?\.java):(\d+)(): error: (.*)$'
errs = {}
for line in text.splitlines():
    m = re.match(pat, line)
    if m:
        errs.setdefault(os.path.relpath(m.group(1), SRC), []).append('%s: %s' % (m.group(2), m.group(4)))
only = set(filter(None, os.environ.get('FILES', '').split(',')))
for rel in sorted(errs, key=lambda k: -len(errs[k])):
    if only and rel not in only:
        continue
    print('%s\t%d errors' % (rel, len(errs[rel])))
    for e in errs[rel]:
        print('    ' + e)
print('piece: %d files compiled, %d errors in %d files' % (len(files), sum(map(len, errs.values())), len(errs)))
subprocess.run(['rm', '-rf', tmp])
