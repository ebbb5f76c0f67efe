"""Writes public.xml: each resource that res/ defines (pass-1 R) keeps the id that the first commit's R.java gives it."""
import re, sys

FIELD = re.compile(r'public\s+(?:static\s+final|final\s+static)\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+)\s*;')
CLASS = re.compile(r'public static final class (\w+)\s*\{([^{}]*)\}', re.S)

def ids(path):
    out = {}
    text = re.sub(r'/\*.*?\*/', '', open(path, encoding='utf-8').read(), flags=re.S)
    for kind, body in CLASS.findall(text):
        if kind == 'styleable':
            continue
        for name, value in FIELD.findall(body):
            out[(kind, name)] = int(value, 16)
    return out

given, defined = ids(sys.argv[1]), ids(sys.argv[2])
print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for (kind, name), value in sorted(given.items(), key=lambda kv: kv[1]):
    if (kind, name) in defined:
        print('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, value))
print('</resources>')
