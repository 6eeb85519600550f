#!/usr/bin/env python3
"""Unpacks the AARs copied by maven-dependency-plugin, puts their jars on the class paths and runs aapt (R.java + .ap_)."""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(base, 'target')
X, GEN, XRES = os.path.join(T, 'aar/x'), os.path.join(T, 'generated-sources/r'), os.path.join(T, 'aar/prefixed-res')
APP_PKG, PREFIX = 'lanranor.com.shenyanglyclassify', 'ax_'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PKG_RE = re.compile(rb'\b(?:android\.support|androidx)(?:\.[a-z0-9_]+)*\.')


def aars(scope):
    d = os.path.join(T, 'aar', scope)
    return {os.path.relpath(p, d): p for p in glob.glob(d + '/**/*.aar', recursive=True)}


def unpack(rel, path, classes):
    out = os.path.join(X, os.path.dirname(rel))
    if not os.path.isdir(out):
        with zipfile.ZipFile(path) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(out + '/libs/*.jar'):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    return out


def files(res):
    r = {}
    for p in glob.glob(res + '/**/*', recursive=True):
        if os.path.isfile(p):
            with open(p, 'rb') as f:
                r[os.path.relpath(p, res)] = f.read()
    return r


def package(d):
    with open(os.path.join(d, 'AndroidManifest.xml'), 'rb') as f:
        return re.search(rb'package="([^"]+)"', f.read()).group(1).decode()


def main():
    main_aars, all_aars = aars('main'), aars('all')
    libs = []
    for rel in sorted(all_aars):
        test_only = rel not in main_aars
        d = unpack(rel, all_aars[rel], os.path.join(T, 'test-classes' if test_only else 'classes'))
        if not test_only:
            libs.append((rel, d))
    libs.sort(key=lambda l: (not l[0].startswith('com/android/support/'), l[0]))

    support = {}
    for rel, d in libs:
        if rel.startswith('com/android/support/') and os.path.isdir(d + '/res'):
            fs = files(d + '/res')
            support[frozenset(fs)] = support.get(frozenset(fs), []) + [fs]
    shutil.rmtree(XRES, ignore_errors=True)
    res_dirs, packages, patches = [os.path.join(base, 'src/main/res')], [], {}
    for rel, d in libs:
        txt = os.path.join(d, 'R.txt')
        if os.path.exists(txt) and os.path.getsize(txt) > 0:
            packages.append(package(d))
        if not os.path.isdir(d + '/res'):
            continue
        fs = files(d + '/res')
        twin = None
        if rel.startswith('androidx/'):
            norm = {k: PKG_RE.sub(b'', v) for k, v in fs.items()}
            for cand in support.get(frozenset(fs), []):
                if all(PKG_RE.sub(b'', cand[k]) == v for k, v in norm.items()):
                    twin = cand
                    break
        if twin is None:
            res_dirs.append(d + '/res')
            continue
        print('resources: %s left out (same as its android.support twin)' % os.path.dirname(rel))
        changed = {k for k in fs if k.startswith('layout') and fs[k] != twin[k]}
        names = {os.path.splitext(os.path.basename(k))[0] for k in changed}
        ref = re.compile(rb'@layout/(' + b'|'.join(n.encode() for n in names) + rb')\b') if names else None
        for k in changed:
            dst = os.path.join(XRES, os.path.dirname(k), PREFIX + os.path.basename(k))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            with open(dst, 'wb') as f:
                f.write(ref.sub(rb'@layout/' + PREFIX.encode() + rb'\1', fs[k]))
        if names:
            patches[package(d)] = names
    if os.path.isdir(XRES):
        res_dirs.append(XRES)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', GEN, '-F', os.path.join(T, 'resources.ap_')]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        cmd += ['-A', os.path.join(base, 'src/main/assets')]
    extra = [p for p in dict.fromkeys(packages) if p != APP_PKG]
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    subprocess.check_call(cmd)

    with open(os.path.join(GEN, APP_PKG.replace('.', '/'), 'R.java')) as f:
        layout = re.search(r'class layout \{(.*?)\}', f.read(), re.S).group(1)
    ids = dict(re.findall(r'int (\w+)=(0x[0-9a-f]+);', layout))
    for pkg, names in patches.items():
        p = os.path.join(GEN, pkg.replace('.', '/'), 'R.java')
        with open(p) as f:
            src = f.read()
        head, body, tail = re.match(r'(.*class layout \{)(.*?)(\}.*)', src, re.S).groups()
        body = re.sub(r'int (\w+)=0x[0-9a-f]+;', lambda m: 'int %s=%s;' % (m.group(1), ids[PREFIX + m.group(1)])
                      if m.group(1) in names else m.group(0), body)
        with open(p, 'w') as f:
            f.write(head + body + tail)

    cfg = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(base, 'src/main/AndroidManifest.xml'), os.path.join(T, 'resources.ap_'), APP_PKG))


if __name__ == '__main__':
    sys.exit(main())
