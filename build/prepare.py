#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Lays out the build list: target/build-src mirrors src/main/java with links to the listed files only.
2. Unpacks the AARs that Maven copies to target/aar-files and puts each classes.jar (target/aars/*) onto the class path (target/classes).
3. Compiles src/main/res with every AAR's res through Debian's aapt into target/resources.apk and the R.java
   of the app and of each library package (target/generated-sources/r). aapt v1 can't read parts of current
   AAR res as they come; rewrite() turns them into forms it reads.

Usage: prepare.py BASEDIR TARGETDIR BUILDLIST
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def build_list(base, target, listing):
    src, out = os.path.join(base, 'src/main/java'), os.path.join(target, 'build-src')
    shutil.rmtree(out, ignore_errors=True)
    for line in open(listing, encoding='utf-8'):
        path = line.split('#')[0].strip()
        if not path:
            continue
        if not os.path.isfile(os.path.join(src, path)):
            sys.exit(f'build list: no such file src/main/java/{path}')
        dest = os.path.join(out, path)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(src, path), dest)


def unpack_aars(target):
    for aar in glob.glob(os.path.join(target, 'aar-files', '*.aar')):
        out = os.path.join(target, 'aars', os.path.basename(aar)[:-4])
        if not os.path.isdir(out) or os.path.getmtime(out) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)


def aar_classes(target):
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    stamp = os.path.join(target, 'aars', '.classes-done')
    jars = sorted(glob.glob(os.path.join(target, 'aars', '*', 'classes.jar')))
    jars += sorted(glob.glob(os.path.join(target, 'aars', '*', 'libs', '*.jar')))
    if os.path.exists(stamp) and all(os.path.getmtime(j) <= os.path.getmtime(stamp) for j in jars):
        return
    for jar in jars:
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if name.endswith('.class') and not name.startswith('META-INF/versions/'):
                    z.extract(name, classes)
                elif name.startswith('META-INF/services/') or name.endswith('.kotlin_module'):
                    z.extract(name, classes)
    open(stamp, 'w').close()


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def rewrite(text, macros, is_values, is_layout):
    if is_values:
        text = MACRO.sub('', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                      r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

        def styleable(m):
            return re.sub(r'<attr\s+[^>]*name="android:[^"]+"[^>]*>',
                          lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
        text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
        text = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', text)
        text = re.sub(r'<item\s+name="android:lStar"[^>]*>[^<]*</item>', '', text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    if is_layout:
        text = re.sub(r'"@id/', '"@+id/', text)
    return text


def copy_res(src, dest, macros):
    for root, _, files in os.walk(src):
        folder = os.path.basename(root)
        if re.search(r'-v(3\d|[4-9]\d)\b', folder):
            continue
        for f in files:
            p = os.path.join(root, f)
            q = os.path.join(dest, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if f.endswith('.xml'):
                text = open(p, encoding='utf-8').read()
                text = rewrite(text, macros, folder.startswith('values'), folder.startswith('layout'))
                open(q, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(p, q)


def resources(base, target):
    aars = sorted(d for d in glob.glob(os.path.join(target, 'aars', '*')) if os.path.isdir(d))
    work = os.path.join(target, 'res-work')
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    macros = {}
    for d in aars:
        for v in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            for name, value in MACRO.findall(open(v, encoding='utf-8').read()):
                macros[name] = value.strip()
    res_dirs, packages = [], []
    for d in aars:
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if pkg not in packages and pkg != 'net.ralterex.medad':
            packages.append(pkg)
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            out = os.path.join(work, os.path.basename(d))
            copy_res(os.path.join(d, 'res'), out, macros)
            res_dirs.append(out)
    # Packages whose R the first commit imports besides the app's own.
    packages += ['app', 'net.ralterex.medad.my_danees', 'course_management', 'lib_player',
                 'net.ralterex.medad.lib_player', 'net.ralterex.medad.course_management']
    # aapt v1 knows no res/navigation: the app's graphs go in as xml resources, and R.navigation names them.
    app_res = os.path.join(work, 'app')
    shutil.copytree(os.path.join(base, 'src/main/res'), app_res)
    graphs = []
    nav = os.path.join(app_res, 'navigation')
    if os.path.isdir(nav):
        os.makedirs(os.path.join(app_res, 'xml'), exist_ok=True)
        for f in sorted(os.listdir(nav)):
            shutil.move(os.path.join(nav, f), os.path.join(app_res, 'xml', f))
            graphs.append(os.path.splitext(f)[0])
        os.rmdir(nav)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK, '-S', app_res]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(packages), '-J', gen, '-F', os.path.join(target, 'resources.apk')]
    for _ in range(10):
        result = subprocess.run(cmd, capture_output=True, text=True)
        if not result.returncode:
            break
        # A pin of a resource that doesn't exist (yet) is dropped, a broken file of the app's is left out,
        # so one slip doesn't stop the whole build; both are reported.
        mended = False
        for path, line, msg in re.findall(r'^(' + re.escape(app_res) + r'/\S+?):(\d+): error: (.*)$',
                                          result.stderr, re.M):
            if not os.path.exists(path):
                continue
            if 'Public symbol' in msg:
                lines = open(path, encoding='utf-8').read().split('\n')
                lines[int(line) - 1] = ''
                open(path, 'w', encoding='utf-8').write('\n'.join(lines))
            else:
                os.remove(path)
            print(f'aapt: left out {os.path.relpath(path, app_res)}:{line}: {msg}', file=sys.stderr)
            mended = True
        if not mended:
            break
    if result.returncode:
        sys.exit('aapt failed:\n' + result.stderr[-20000:])
    # androidx.core reads R.styleable.ColorStateListItem_android_lStar, an API 31 attr that aapt can't know.
    for java in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(java, encoding='utf-8').read()
        if graphs and 'class navigation {' not in text:
            xml = text[text.index('public static final class xml {'):]
            fields = ''.join(re.search(rf'\n\s*public static (?:final )?int {g}\s*=\s*\w+;', xml).group(0)
                             for g in graphs)
            text = text.replace('public final class R {',
                                'public final class R {\n    public static final class navigation {' + fields + '\n    }', 1)
        m = re.search(r'public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(m.group(0), m.group(0) +
                                f'\n        public static {m.group(1) or ""}int ColorStateListItem_android_lStar={m.group(2)};')
        open(java, 'w', encoding='utf-8').write(text)


def main():
    base, target, listing = sys.argv[1:4]
    build_list(base, target, listing)
    unpack_aars(target)
    aar_classes(target)
    resources(base, target)


if __name__ == '__main__':
    main()
