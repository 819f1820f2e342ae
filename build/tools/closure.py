# closure.py GAPS ROOT_FILE...: the listed files (build/excluded.txt) reachable from the roots through imports and
# same-package names, *Kinds.kt and *Kinds.java files left aside, with their own errors in the gap list GAPS (target/gaps.txt).
# SKIP=a,b leaves those paths aside too; PATH_TO=path prints how the first root reaches it; LIST=1 prints only the files.
import os,re,sys,collections
SRC='src/main/java'
excl=set(l.split('\t')[0].split(' ')[0].strip() for l in open('build/excluded.txt') if l.strip() and not l.startswith('#'))
gaps={}
for l in open(sys.argv[1]):
    m=re.match(r'^(\S+)\t(\d+) errors',l)
    if m: gaps[m.group(1)]=int(m.group(2))
decl={}; pkgs=collections.defaultdict(dict); texts={}; pkgof={}
for d,_,fs in os.walk(SRC):
    for n in fs:
        p=os.path.join(d,n); rel=os.path.relpath(p,SRC)
        t=open(p,encoding='utf-8',errors='replace').read(); texts[rel]=t
        m=re.search(r'^package ([\w.]+)',t,re.M); pkg=m.group(1) if m else ''; pkgof[rel]=pkg
        names=set(re.findall(r'^(?:[\w@ ]*?)(?:class|interface|object|enum class|typealias|enum|@interface)\s+(\w+)',t,re.M))
        names|=set(re.findall(r'^(?:(?:public|internal|private|inline|suspend|@\w+)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)',t,re.M))
        names.add(n.rsplit('.',1)[0])
        for x in names:
            decl.setdefault(pkg+'.'+x,set()).add(rel); pkgs[pkg].setdefault(x,set()).add(rel)
def deps(rel):
    t=texts[rel]; out=set()
    for imp in re.findall(r'^import\s+([\w.]+)',t,re.M):
        for k in (imp, imp.rsplit('.',1)[0]):
            out|=decl.get(k,set())
    words=set(re.findall(r'\b[A-Za-z_]\w*\b',t))
    for w,fs in pkgs[pkgof[rel]].items():
        if w in words: out|=fs
    # fully qualified refs, obfuscated packages (Cj.g_2) too
    for q in set(re.findall(r'\b((?:[A-Za-z]\w*\.)+\w+)',t)):
        parts=q.split('.')
        for i in range(2,len(parts)+1):
            out|=decl.get('.'.join(parts[:i]),set())
    out.discard(rel); return out
SKIP=set(os.environ.get("SKIP","").split(","))|{r for r in excl if r.endswith(("Kinds.kt", "Kinds.java"))}
roots=sys.argv[2:]; seen=set(SKIP); order=[]; q=list(roots)
while q:
    r=q.pop(0)
    if r in seen: continue
    seen.add(r)
    if r not in excl and r not in roots: continue
    order.append(r)
    for d in deps(r):
        if d in excl and d not in seen: q.append(d)
if os.environ.get('LIST'):
    print('\n'.join(order)); sys.exit()
tot=0
for r in sorted(order,key=lambda r:-gaps.get(r,0)):
    if gaps.get(r,0): print(gaps[r],r); tot+=gaps[r]
print('files',len(order),'with errors',sum(1 for r in order if gaps.get(r,0)),'errors',tot)
if os.environ.get('PATH_TO'):
    par={}; q=list(roots); seen2=set(SKIP)|set(roots)
    while q:
        r=q.pop(0)
        for d in deps(r):
            if d in excl and d not in seen2: seen2.add(d); par[d]=r; q.append(d)
    t=os.environ['PATH_TO']; chain=[t]
    while chain[-1] in par: chain.append(par[chain[-1]])
    print(' <- '.join(chain))
