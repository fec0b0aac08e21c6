#!/usr/bin/env python3
# Developer tool: compiles the app module again and again and adds every source file that fails to compile to
# build/excluded-sources.txt, until the build passes. Arguments: files that must not be left out (it stops if one fails).
import re,subprocess,sys,os
ROOT=os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
EXC=ROOT+'/build/excluded-sources.txt'
SRC=ROOT+'/build/app/target/included-src/'
def load():
    return [l.strip() for l in open(EXC) if l.strip() and not l.startswith('#')]
def save(xs):
    hdr=[l for l in open(EXC) if l.startswith('#')]
    with open(EXC,'w') as f:
        f.writelines(hdr); f.write('\n'.join(sorted(set(xs)))+'\n')
keep=set(sys.argv[1:])  # files never to exclude (report instead)
for it in range(40):
    r=subprocess.run('cd %s && mvn -o -B compile -pl build/app 2>&1'%ROOT,shell=True,capture_output=True,text=True)
    out=r.stdout
    open('/tmp/prune-last.log','w').write(out)
    bad=set(re.findall(re.escape(SRC)+r'([^:\s]+\.kt):\d+',out))
    bad|=set(re.findall(re.escape(SRC)+r'([^:\s]+\.java):\[\d+',out))
    bad={b for b in bad if os.path.exists(ROOT+'/src/main/java/'+b)}
    print('iter',it,'rc',r.returncode,'bad',len(bad),flush=True)
    if r.returncode==0: print('OK'); break
    if not bad:
        print('failed without file errors'); print(out[-3000:]); break
    hit=bad&keep
    if hit: print('KEEP files failing:',hit)
    save(load()+list(bad-keep))
    if hit: break
