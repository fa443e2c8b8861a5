#!/usr/bin/env python3
"""Finds the files under src/main/java that compile together and writes them to build-list.txt.

Compiles every source file (or those of --start LIST), drops each file the compilers report an error in,
and repeats until the build passes; the class output is cleared between rounds so no stale class hides a
dropped file. Usage (from the project root): python3 build/fixpoint.py [--start LIST] [--out build-list.txt] [--dir DIR]
The reasons a file was dropped are left in target/fixpoint/dropped.txt.
"""
import argparse, os, re, shutil, subprocess

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
OUT = os.path.join(ROOT, 'target/fixpoint')
ERR = re.compile(r'ERROR\]?\s*(/\S+?\.(?:kt|java))(?::\s*\(\d+, \d+\)|:\[\d+,\d+\])\s*(.*)')


def main():
    args = argparse.ArgumentParser()
    args.add_argument('--start')
    args.add_argument('--out', default=os.path.join(ROOT, 'build-list.txt'))
    args.add_argument('--dir', default=OUT, help='build output folder, so several runs can go side by side')
    a = args.parse_args()
    out = a.dir
    if a.start:
        files = [l.strip() for l in open(a.start) if l.strip()]
    else:
        files = sorted(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC)
                       for f in fs if f.endswith(('.kt', '.java')))
    os.makedirs(out, exist_ok=True)
    dropped = []
    while True:
        files = [f for f in files if os.path.exists(os.path.join(SRC, f))]
        open(os.path.join(out, 'list.txt'), 'w').write('\n'.join(files) + '\n')
        shutil.rmtree(os.path.join(out, 'classes'), ignore_errors=True)
        stamp = os.path.join(out, 'aars', '.classes-done')
        if os.path.exists(stamp):
            os.remove(stamp)
        r = subprocess.run(['mvn', '-q', 'compile', f'-DbuildDir={out}', f'-Dbuild.list={out}/list.txt'],
                           cwd=ROOT, capture_output=True, text=True)
        if r.returncode == 0:
            break
        bad = {}
        for line in (r.stdout + r.stderr).splitlines():
            m = ERR.search(re.sub(r'\x1b\[[0-9;]*m', '', line))
            if m and '/build-src/' in m.group(1):
                bad.setdefault(m.group(1).split('/build-src/', 1)[1], m.group(2))
        if not bad:
            raise SystemExit('the build failed outside the listed files:\n' + (r.stdout + r.stderr)[-3000:])
        print(f'{len(files)} files, {len(bad)} with errors', flush=True)
        dropped += [f'{f}: {msg}' for f, msg in sorted(bad.items())]
        files = [f for f in files if f not in bad]
    open(a.out, 'w').write('\n'.join(files) + '\n')
    open(os.path.join(out, 'dropped.txt'), 'w').write('\n'.join(dropped) + '\n')
    print(f'{len(files)} files compile together')


if __name__ == '__main__':
    main()
