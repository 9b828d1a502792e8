#!/usr/bin/env python3
"""Finds the first-commit files that do not compile yet: compiles all sources
(src/main/java, stubs/java, generated R) with javac, drops each file that has
an error, and repeats until the rest compile. Writes the pom's exclude list.
Needs: mvn -q generate-sources; mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = os.path.join(ROOT, 'src/main/java')

def sources(d):
    out = []
    for base, _, files in os.walk(d):
        out += [os.path.join(base, f) for f in files if f.endswith('.java')]
    return out

def main():
    cp = open(os.path.join(ROOT, 'target/cp.txt')).read().strip()
    fixed = sources(os.path.join(ROOT, 'stubs/java')) + sources(os.path.join(ROOT, 'target/generated-sources/r'))
    todo = sorted(sources(MAIN))
    dropped, reasons = [], {}
    while True:
        with tempfile.TemporaryDirectory() as out:
            with open(os.path.join(out, 'args'), 'w') as f:
                f.write('\n'.join(fixed + todo))
            r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '--release', '17', '-encoding', 'UTF-8',
                                '-proc:none', '-d', out, '-cp', cp, '@' + os.path.join(out, 'args')],
                               capture_output=True, text=True)
        if r.returncode == 0:
            break
        for f, msg, sym in re.findall(r'^(/\S+\.java):\d+: error: (.*)\n(?:.*\n){2}(?:\s*symbol:\s*(.*)\n)?', r.stderr, re.M):
            reasons.setdefault(f, 'needs ' + sym.split()[-1] if sym else msg)
        bad = set(m for m in re.findall(r'^(/\S+\.java):\d+: error', r.stderr, re.M))
        bad_main = [b for b in bad if b in todo]
        if not bad_main:
            sys.stderr.write(r.stderr[-5000:])
            sys.exit('errors outside src/main/java')
        for b in bad_main:
            todo.remove(b)
            dropped.append(b)
        print('dropped %d, %d left' % (len(bad_main), len(todo)), file=sys.stderr)
    rel = sorted(os.path.relpath(b, MAIN) for b in dropped)
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    block = ''.join('                        <exclude>%s</exclude>\n' % p for p in rel)
    pom = re.sub(r'(<!-- files not built yet: see README.md -->\n)(\s*<exclude>.*?</exclude>\n)*',
                 lambda m: m.group(1) + block, pom, flags=re.S)
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    readme = os.path.join(ROOT, 'README.md')
    text = open(readme, encoding='utf-8').read()
    lines = ''.join('- `%s`: %s\n' % (os.path.relpath(b, MAIN), reasons.get(b, 'does not compile'))
                    for b in sorted(dropped))
    text = re.sub(r'(<!-- unbuilt -->\n).*?(<!-- /unbuilt -->)', lambda m: m.group(1) + lines + m.group(2), text, flags=re.S)
    open(readme, 'w', encoding='utf-8').write(text)
    print('%d files excluded' % len(rel))

if __name__ == '__main__':
    main()
