#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that the first
commit's R classes declare, and that src/main/res holds, to the id they give.
anim and attr stay unpinned (aapt wants attr as its first type).
Run again whenever resources are added."""
import os, re, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
R_FILES = glob.glob(os.path.join(ROOT, 'src/main/java/com/garnorio/**/R.java'), recursive=True)
EXTRA = {('mipmap', 'lion_welfare_rebate_divider'): 0x7F07000C,
         ('mipmap', 'lion_welfare_coupon_divider'): 0x7F07002A}
SKIP = {'anim', 'attr', 'styleable'}

def declared():
    ids = {}
    for path in R_FILES:
        kind = None
        for line in open(path, encoding='utf-8'):
            m = re.search(r'public static final class (\w+)', line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r'public static final int (\w+) = (-?\d+);', line)
            if m and kind not in SKIP:
                ids[(kind, m.group(1))] = int(m.group(2))
    ids.update(EXTRA)
    return ids

def present():
    """(type, name as R spells it) -> name as the resource files spell it"""
    have = {}
    for d in os.listdir(RES):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(RES, d)):
            path = os.path.join(RES, d, f)
            if kind != 'values':
                have[(kind, f.split('.')[0])] = f.split('.')[0]
                if kind == 'layout' or kind == 'menu':
                    have.update((('id', n), n) for n in re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()))
                continue
            if f == 'public.xml':
                continue
            for tag, attrs in re.findall(r'<(\w[\w-]*)([^>]*)>', open(path, encoding='utf-8').read()):
                name = re.search(r'\bname="([\w.]+)"', attrs)
                if not name:
                    continue
                if tag == 'item':
                    tag = re.search(r'\btype="(\w+)"', attrs)
                    if not tag:
                        continue
                    tag = tag.group(1)
                tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                have[(tag, name.group(1).replace('.', '_'))] = name.group(1)
    return have

def main():
    ids, have = declared(), present()
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- made by tools/gen_public.py -->', '<resources>']
    for (kind, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
        if (kind, name) in have:
            out.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, have[(kind, name)], value))
    out.append('</resources>')
    os.makedirs(os.path.join(RES, 'values'), exist_ok=True)
    with open(os.path.join(RES, 'values/public.xml'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(out) + '\n')

if __name__ == '__main__':
    main()
