#!/usr/bin/env python3
"""In-place mends of compiled-form Compose references (see build/tools/compose-bridges.md).

Usage: cd src/main/java && python3 ../../../build/tools/compose_mend.py FILE...   (edits the files given)
Deterministic: running it twice, or on two branches, gives the same lines (merges stay clean).
"""
import re, sys

R = 'androidx.compose.runtime.'
# missing or obfuscated type -> real library type
TYPES = {
    'Q0.r_2': R + 'Composer', 'app.compose.snapshot.Composer': R + 'Composer',
    'app.compose.snapshot.UiComposer': R + 'Composer', 'app.compose.snapshot.SlotComposer': R + 'Composer',
    'Q0.Z_2': R + 'MutableState', 'app.compose.snapshot.MutableState': R + 'MutableState',
    'Q0.Y0_2': R + 'State', 'app.compose.snapshot.ComposeState': R + 'State', 'app.compose.snapshot.StateHolder': R + 'State',
    'Q0.e0_2': R + 'MutableIntState', 'app.compose.snapshot.IntStateHolder': R + 'MutableIntState',
    'Q0.d0_2': R + 'ParcelableSnapshotMutableFloatState', 'Q0.f0_2': R + 'ParcelableSnapshotMutableLongState',
    'Q0.v0_2': R + 'ScopeUpdateScope', 'Q0.p0_2': R + 'CompositionLocalMap',
    'Q0.I_2': R + 'DisposableEffectScope', 'app.compose.snapshot.DisposableEffectScope': R + 'DisposableEffectScope',
    'Q0.W_2': R + 'DisposableEffectResult',
    'app.compose.snapshot.MutableSharedFlow': 'kotlinx.coroutines.flow.MutableSharedFlow',
    'compose.layout.modifiers.Modifier2': 'androidx.compose.ui.Modifier',
    'compose.layout.modifiers.t_2': 'androidx.compose.ui.Modifier', 'p0.q_2': 'androidx.compose.ui.layout.MeasurePolicy',
    'B1.X_2': 'androidx.compose.ui.layout.MeasurePolicy', 'a2.c_2': 'androidx.compose.ui.unit.Density',
    'a2.m_2': 'androidx.compose.ui.unit.LayoutDirection', 'Wi.x_2': 'kotlinx.coroutines.CoroutineScope',
    'x0.f_2': 'androidx.compose.foundation.shape.RoundedCornerShape',
    'runtime.MutableValue': R + 'MutableState',
    'app.compose.layout.ColumnScope': 'androidx.compose.foundation.layout.ColumnScope',
    'app.layout.BoxScope': 'androidx.compose.foundation.layout.BoxScope',
    **{p + '.LazyItemScope': 'androidx.compose.foundation.lazy.LazyItemScope'
       for p in ('app.ui.lambdas2', 'app.ui.lazy', 'lazy', 'lazylist')},
    'lazylist.LazyListScope': 'androidx.compose.foundation.lazy.LazyListScope',
    'views.ViewLookup': 'app.compose.helpers.ViewFinder', 'viewutil.ViewLookup': 'app.compose.helpers.ViewFinder',
    # the theme under other packages: theme.* is the one
    **{f'{pk}.{c}': f'theme.{c}' for pk in ('app.theme', 'app.ui.theme', 'app.ui.shared')
       for c in ('AppColors', 'AppTypography', 'Dimens')},
    # bags of runtime calls under other names: ComposeUtils is the fullest
    'app.compose.snapshot.ComposeRuntime': 'app.compose.snapshot.ComposeUtils',
    'app.compose.snapshot.Updaters': 'app.compose.snapshot.ComposeUtils',
    'app.compose.snapshot.NodeUpdater': 'app.compose.snapshot.ComposeUtils',
}
EMPTY_HOLDERS = ['ComposerEmpty2', 'ComposerEmpty', 'ComposerDefaults', 'ComposerCompanion', 'ComposerConstants']
# Q0.b_2 members -> ComposeUtils members (same arguments)
B2 = {'A': 'setNodeValue', 'E': 'updateChangedFlags', 'u': 'mutableStateOf', 'm': 'collectAsState', 'w': 'consume',
      'f': 'launchedEffect', 'g': 'launchedEffect', 'd': 'disposableEffect', 'z': 'rememberUpdatedState',
      'o': 'createCompositionCoroutineScope'}
# composition locals under obfuscated names
LOCALS = {'AndroidCompositionLocals_androidKt.b': ('androidx.compose.ui.platform.LocalContext', 'getLocalContext()'),
          'E1.C0_2.h': ('androidx.compose.ui.platform.LocalDensity', None),
          'E1.C0_2.n': ('androidx.compose.ui.platform.LocalLayoutDirection', None)}
COMPOSER_TYPES = r'(?:Composer|r_2|UiComposer|SlotComposer|androidx\.compose\.runtime\.Composer)'

UI = 'androidx.compose.ui.'
LAYOUT = 'androidx.compose.foundation.layout.'
_ALIGN = {m: m[0].upper() + m[1:] for m in ('start', 'end', 'top', 'bottom', 'center', 'topStart', 'topEnd', 'topCenter',
          'centerStart', 'centerEnd', 'centerVertically', 'centerHorizontally', 'bottomStart', 'bottomEnd', 'bottomCenter')}
_ALIGN.update({'TOP': 'Top', 'boxTopStart': 'TopStart', 'boxTopEnd': 'TopEnd', 'boxTopCenter': 'TopCenter'})
_ARR = {'top': 'Top', 'columnTop': 'Top', 'start': 'Start', 'rowStart': 'Start', 'center': 'Center', 'end': 'End',
        'bottom': 'Bottom', 'spaceBetween': 'SpaceBetween', 'spaceEvenly': 'SpaceEvenly', 'spaceAround': 'SpaceAround'}
_NODE = {'nodeFactory': 'Constructor', 'constructor': 'Constructor', 'setMeasurePolicy': 'SetMeasurePolicy',
         'setPolicy': 'SetMeasurePolicy', 'setModifier': 'SetModifier', 'setLocalMap': 'SetResolvedCompositionLocals',
         'setLocals': 'SetResolvedCompositionLocals', 'setCompositionLocals': 'SetResolvedCompositionLocals',
         'setCompositionLocalMap': 'SetResolvedCompositionLocals', 'setCompositeKeyHash': 'SetCompositeKeyHash',
         'setKeyHash': 'SetCompositeKeyHash', 'b': 'Constructor', 'd': 'SetModifier', 'e': 'SetResolvedCompositionLocals',
         'f': 'SetMeasurePolicy', 'g': 'SetCompositeKeyHash'}
# made-up holders of library values: holder names -> (member -> real member), Kotlin owner, Java owner + getter style
VALUES = [
    (('ModifierCompanion', 'BaseModifier', 'Modifier2'),
     {m: None for m in ('empty', 'instance', 'INSTANCE', 'companion', 'Companion', 'root', 'modifier')},
     UI + 'Modifier', UI + 'Modifier.Companion', False),
    (('AlignmentCompanion', 'Alignments', 'ModifierCompanion'), _ALIGN, UI + 'Alignment', UI + 'Alignment.Companion', True),
    (('Arrangements',), _ARR, LAYOUT + 'Arrangement', LAYOUT + 'Arrangement.INSTANCE', True),
    (('NodeOps', 'NodeSetters', 'ComposeNodeCompanion', 'ComposeNode', 'NodeOperations', 'UiNodeSetters', 'NodeProperties', 'D1.k'),
     _NODE, 'app.compose.layout.Layouts', UI + 'node.ComposeUiNode.Companion', True),
]
MATERIALIZERS = ('ModifierMaterializer', 'ComposedModifier', 'ComposedModifiers')

SHAPE_HOLDERS = ('Shapes', 'RoundedShapes', 'ColorConverter', 'CornerShapes')
_SHAPE = 'androidx.compose.foundation.shape.'

def mend_shapes(out, java):
    """Shapes under made-up holders: rectangle, circle, rounded(r) (Kotlin)."""
    if java:
        return out
    for h in SHAPE_HOLDERS:
        if not re.search(r'^import [\w.]+\.' + h + r'$', out, re.M):
            continue
        out = re.sub(r'(?<![\w.])' + h + r'\.(?:rectangle|RECTANGLE)\b(?![(\w])', 'androidx.compose.ui.graphics.RectangleShape', out)
        out = re.sub(r'(?<![\w.])' + h + r'\.(?:circle|CIRCLE)\b(?![(\w])', _SHAPE + 'CircleShape', out)
        res, pos = [], 0
        for mt in re.finditer(r'(?<![\w.])' + h + r'\.(?:rounded|roundedCornerShape)\(', out):
            args, end = split_args(out, mt.end() - 1)
            if not args or len(args) != 1:
                continue
            res.append(out[pos:mt.start()] + _SHAPE + 'RoundedCornerShape(compose.dp(' + args[0].strip() + '))')
            pos = end
        out = ''.join(res) + out[pos:]
        if not re.search(r'(?<![\w.])' + h + r'\b', re.sub(r'^import .*$', '', out, flags=re.M)):
            out = re.sub(r'^import [\w.]+\.' + h + r'\n', '', out, flags=re.M)
    return out

def mend_values(out, java):
    out = mend_shapes(out, java)
    if not java:  # ComposeUiNode is published-internal: its companion's members through Layouts
        out = re.sub(r'(?<![\w.])androidx\.compose\.ui\.node\.ComposeUiNode\.(Constructor|Set\w+)\b', r'app.compose.layout.Layouts.\1', out)
    for holders, members, kown, jown, getter in VALUES:
        for h in holders:
            if h != 'D1.k' and re.search(r'^(?:package|import) [\w.]*\b' + h + r'\b', out, re.M) is None and \
                    re.search(r'(?<![\w.])' + h + r'\.', out) is None:
                continue
            def rep(mt):
                real = members[mt.group(1)]
                if real is None:
                    return jown if java else kown
                if java:
                    return jown + ('.get' + real + '()' if getter else '.' + real)
                return kown + '.' + real
            keys = '|'.join(sorted(members, key=len, reverse=True))
            out = re.sub(r'(?<![\w.])' + re.escape(h) + r'\.(' + keys + r')\b(?![(\w])', rep, out)
            if re.search(r'(?<![\w.])' + re.escape(h) + r'\b', re.sub(r'^import .*$', '', out, flags=re.M)) is None:
                out = re.sub(r'^import [\w.]+\.' + re.escape(h) + r';?\n', '', out, flags=re.M)
    for h in MATERIALIZERS:
        res, pos = [], 0
        for mt in re.finditer(r'(?<![\w.])' + h + r'\.materialize\(', out):
            args, end = split_args(out, mt.end() - 1)
            if not args or len(args) != 2:
                continue
            call = (UI + 'ComposedModifierKt.materialize(' + args[0].strip() + ', ' + args[1].strip() + ')') if java else \
                (args[0].strip() + '.materialize(' + args[1].strip() + ')')
            res.append(out[pos:mt.start()] + call)
            pos = end
        if res:
            out = ''.join(res) + out[pos:]
            if not java:
                out = add_import(out, 'androidx.compose.ui.materialize')
        if re.search(r'(?<![\w.])' + h + r'\b', re.sub(r'^import .*$', '', out, flags=re.M)) is None:
            out = re.sub(r'^import [\w.]+\.' + h + r';?\n', '', out, flags=re.M)
    return out

# members of the bridge classes called under other names: class -> {name: member}
BRIDGE_NAMES = {'TextComposable': {'render': 'text', 'Text': 'text', 'provideStyle': 'provideTextStyle'},
                'IconComposable': {'render': 'icon'}}
# Material 3 Text in compiled form under its obfuscated name (19 arguments): the bridge
OBF_TEXT = r'(?<![\w.])(?:M0\.)?n4_2\.b\('
_ALIGNS = {'1': 'Left', '2': 'Right', '3': 'Center', '4': 'Justify', '5': 'Start', '6': 'End'}

_D1_ALIGN = dict(zip('abcdefghijklmno', ('TopStart', 'TopCenter', 'TopEnd', 'CenterStart', 'Center', 'CenterEnd', 'BottomStart',
    'BottomCenter', 'BottomEnd', 'Top', 'CenterVertically', 'Bottom', 'Start', 'CenterHorizontally', 'End')))
_P0_ARR = dict(zip('abcdefgh', ('Start', 'End', 'Top', 'Bottom', 'Center', 'SpaceEvenly', 'SpaceBetween', 'SpaceAround')))
LAYOUTS = 'app.compose.layout.Layouts'
UTILS = 'app.compose.snapshot.ComposeUtils'
# obfuscated library calls with a bridge: pattern (up to the open paren) -> bridge call
OBF_CALLS = {r'(?:d1\.)?a_2\.c\(': None, r'p0\.p_2\.a\(': LAYOUTS + '.columnMeasurePolicy(', r'(?:p0\.)?n0_2\.a\(': LAYOUTS + '.rowMeasurePolicy(',
             r'p0\.l_2\.d\(': LAYOUTS + '.boxMeasurePolicy(', r'p0\.d_2\.b\(': LAYOUTS + '.spacer(',
             r'B0\.c_2\.F\(': UTILS + '.setCompositeKeyHash(', r'B0\.c_2\.D\(': UTILS + '.rememberInteractionSource('}

def mend_obfuscated(out, java):
    kown, jown = ('androidx.compose.ui.Alignment', 'androidx.compose.ui.Alignment.Companion')
    out = re.sub(r'(?<![\w.])d1\.d_2\.([a-o])\b(?![(\w])', lambda m: (jown + '.get' + _D1_ALIGN[m.group(1)] + '()') if java
                 else kown + '.' + _D1_ALIGN[m.group(1)], out)
    out = re.sub(r'(?<![\w.])p0\.h_2\.([a-h])\b(?![(\w])', lambda m: ('androidx.compose.foundation.layout.Arrangement.INSTANCE.get'
                 + _P0_ARR[m.group(1)] + '()') if java else 'androidx.compose.foundation.layout.Arrangement.' + _P0_ARR[m.group(1)], out)
    out = re.sub(r'(?<![\w.])d1\.q_2\.b\b(?![(\w])', 'androidx.compose.ui.Modifier' + ('.Companion' if java else ''), out)
    if re.search(r'^import compose\.layout\.modifiers\.q_2;?$', out, re.M):
        out = re.sub(r'(?<![\w.])q_2\.b\b(?![(\w])', 'androidx.compose.ui.Modifier' + ('.Companion' if java else ''), out)
        if not re.search(r'(?<![\w.])q_2\b', re.sub(r'^import .*$', '', out, flags=re.M)):
            out = re.sub(r'^import compose\.layout\.modifiers\.q_2;?\n', '', out, flags=re.M)
    # d1.a_2.c(composer, modifier): materialize
    res, pos = [], 0
    for mt in re.finditer(r'(?<![\w.])d1\.a_2\.c\(', out):
        args, end = split_args(out, mt.end() - 1)
        if not args or len(args) != 2:
            continue
        res.append(out[pos:mt.start()] + (UI + 'ComposedModifierKt.materialize(' + args[0].strip() + ', ' + args[1].strip() + ')'
                   if java else args[0].strip() + '.materialize(' + args[1].strip() + ')'))
        pos = end
    if res:
        out = ''.join(res) + out[pos:]
        if not java:
            out = add_import(out, 'androidx.compose.ui.materialize')
    for pat, rep in OBF_CALLS.items():
        if rep is None:
            continue
        if 'n0_2' in pat and not re.search(r'p0\.n0_2', out):
            continue
        out = re.sub(r'(?<![\w.])' + pat, rep, out)
    # layouts under made-up holders: X.columnMeasurePolicy / measurePolicy / spacer ... -> Layouts
    def layout(mt):
        holder, member = mt.group(1), mt.group(2)
        if holder in ('Layouts',) or holder + '.kt' in _declared_files():
            return mt.group(0)
        args, _ = split_args(out, mt.end() - 1)
        n = len(args) if args else 0
        if member == 'spacer' and n == 2 and re.search(r'[cC]ompos', args[0]):
            return LAYOUTS + '.spacer('
        if n == 2 and member in ('measurePolicy', 'boxMeasurePolicy') and 'Row' not in holder and 'Column' not in holder:
            return LAYOUTS + '.boxMeasurePolicy('
        if n == 4 and member in ('measurePolicy', 'columnMeasurePolicy', 'rowMeasurePolicy'):
            kind = 'row' if (member == 'rowMeasurePolicy' or (member == 'measurePolicy' and 'Row' in holder)) else \
                'column' if (member == 'columnMeasurePolicy' or (member == 'measurePolicy' and 'Column' in holder)) else None
            if kind:
                return LAYOUTS + '.' + kind + 'MeasurePolicy('
        return mt.group(0)
    out = re.sub(r'(?<![\w.])([A-Z]\w*)\.(measurePolicy|columnMeasurePolicy|rowMeasurePolicy|boxMeasurePolicy|spacer)\(', layout, out)
    # the key hash stored and handed to the node, under made-up holders
    def keyhash(mt):
        args, _ = split_args(out, mt.end() - 1)
        if not args or len(args) != 4 or not re.search(r'[cC]ompos', args[1]) or mt.group(1) + '.kt' in _declared_files():
            return mt.group(0)
        return UTILS + '.setCompositeKeyHash('
    out = re.sub(r'(?<![\w.])([A-Z]\w*)\.(?:update|applyKeyHash|store|apply|setCompositeKeyHash|set|applyCompositeKeyHash|'
                 r'updateCompositeKeyHash|updateKeyHash)\(', keyhash, out)
    return out

RES = 'app.compose.ComposeResources'
_RES_MEMBERS = {'stringResource': 'stringResource', 'get': 'stringResource', 'getStringRes': 'stringResource',
                'painterResource': 'painterResource', 'dimensionResource': 'dimensionResource',
                'pluralStringResource': 'pluralStringResource'}
_RES_ARITY = {'stringResource': 2, 'painterResource': 3, 'dimensionResource': 2, 'pluralStringResource': 4}

def mend_resources(out, java):
    """Compose resource lookups under made-up holders (X.stringResource(id, composer), ...) and obfuscated ones."""
    out = re.sub(r'(?<![\w.])a\.a_2\.M\(', RES + '.painterResource(', out)
    out = re.sub(r'(?<![\w.])a3\.a_2\.Q\(', RES + '.dimensionResource(', out)
    def rep(mt):
        holder, member = mt.group(1), mt.group(2)
        real = 'dimensionResource' if member == 'get' and 'Dimen' in holder else _RES_MEMBERS[member]
        args, _ = split_args(out, mt.end() - 1)
        if not args or len(args) != _RES_ARITY[real] or not re.search(r'[cC]ompos|^\s*c\s*$', args[-1]):
            return mt.group(0)
        if holder + '.kt' in _declared_files() and re.search(r'fun ' + member + r'\(', open_decl(holder)):
            return mt.group(0)
        return RES + '.' + real + '('
    out = re.sub(r'(?<![\w.])([A-Z]\w*)\.(' + '|'.join(_RES_MEMBERS) + r')\(', rep, out)
    return out

def open_decl(holder):
    import os
    for d, _, fs in os.walk('.'):
        if holder + '.kt' in fs:
            return open(os.path.join(d, holder + '.kt'), encoding='utf-8', errors='replace').read()
    return ''

# library functions under obfuscated names, called in place in source form (Kotlin only):
# (holder, member, arity) -> (function, parameter names, last argument is a default mask, receiver is the first argument)
# A parameter name 'dp' is positional and a length; None is positional as is; other names are named lengths.
_LIB = 'androidx.compose.foundation.layout.'
OBF_FUNCS = {
    (_LIB + 'a_2', 'q', 6): ('padding', ['start', 'top', 'end', 'bottom'], True, True),
    (_LIB + 'a_2', 'p', 5): ('padding', ['start', 'top', 'end', 'bottom'], False, True),
    (_LIB + 'a_2', 'm', 2): ('padding', ['all'], False, True),
    (_LIB + 'a_2', 'n', 3): ('padding', ['horizontal', 'vertical'], False, True),
    (_LIB + 'a_2', 'o', 4): ('padding', ['horizontal', 'vertical'], True, True),
    (_LIB + 'a_2', 'l', 2): ('padding', [None], False, True),
    (_LIB + 'd_2', 'd', 2): ('fillMaxWidth', [None], False, True),
    (_LIB + 'd_2', 'c', 2): ('fillMaxHeight', [None], False, True),
    (_LIB + 'd_2', 'e', 2): ('height', ['dp'], False, True),
    (_LIB + 'd_2', 'q', 2): ('width', ['dp'], False, True),
    (_LIB + 'd_2', 'm', 2): ('size', ['dp'], False, True),
    (_LIB + 'd_2', 't', 2): ('wrapContentHeight', [], True, True),
    ('Cj.g_2', 'Q', 2): ('androidx.compose.ui.draw.clip', [None], False, True),
    ('androidx.compose.ui.platform.a_2', 'a', 2): ('androidx.compose.ui.platform.testTag', [None], False, True),
    ('androidx.compose.foundation.a_2', 'b', 3): ('androidx.compose.foundation.background', [('color', 'color'), None], False, True),
    ('androidx.compose.foundation.d_2', 'b', 6): ('androidx.compose.foundation.clickable',
        [('enabled', 'raw'), ('onClickLabel', 'raw'), ('role', 'raw'), ('onClick', 'fn0')], True, True),
    ('androidx.compose.foundation.d_2', 'b', 5): ('androidx.compose.foundation.clickable',
        [('enabled', 'raw'), ('onClickLabel', 'raw'), ('role', 'raw'), ('onClick', 'fn0')], False, True),
    ('androidx.compose.foundation.d_2', 'a', 8): ('androidx.compose.foundation.clickable',
        [(None, 'raw'), (None, 'raw'), ('enabled', 'raw'), ('onClickLabel', 'raw'), ('role', 'raw'), ('onClick', 'fn0')], True, True),
    ('x0.g_2', 'b', 1): ('androidx.compose.foundation.shape.RoundedCornerShape', ['dp'], False, False),
    ('x0.g_2', 'c', 5): ('androidx.compose.foundation.shape.RoundedCornerShape', ['topStart', 'topEnd', 'bottomEnd', 'bottomStart'], True, False),
}
OBF_VALUES = {'x0.g_2.a': 'androidx.compose.foundation.shape.CircleShape'}

def mend_layout_modifiers(out, java):
    if java:
        return out
    for k, v in OBF_VALUES.items():
        out = re.sub(r'(?<![\w.])' + re.escape(k) + r'\b(?![(\w])', v, out)
    # Wi.B_2.z(scope, null, null, block, 3): launch with the defaults (coroutines.CoroutineLauncher, written by h-coroutines)
    res, pos = [], 0
    for mt in re.finditer(r'(?<![\w.])Wi\.B_2\.z\(', out):
        args, end = split_args(out, mt.end() - 1)
        if not args or [a.strip() for a in args][1:3] != ['null', 'null'] or args[-1].strip() != '3' or len(args) != 5:
            continue
        res.append(out[pos:mt.start()] + 'coroutines.CoroutineLauncher.launch(')
        pos = mt.end()
    if res:
        out = ''.join(res) + out[pos:]
    imported = {m.group(0)[7:]: m.group(1) for m in re.finditer(r'^import ([\w.]+\.([a-zA-Z0-9]+_2))$', out, re.M)}
    imported = {fq.rsplit('.', 1)[1]: fq for fq in re.findall(r'^import ([\w.]+_2)$', out, re.M)}
    holders = {h for h, _, _ in OBF_FUNCS}
    pattern = r'(?<![\w.])((?:[\w]+\.)*[a-zA-Z0-9]+_2)\.([a-zA-Z])\('
    used = set()
    while True:
        changed = False
        for mt in re.finditer(pattern, out):
            holder = mt.group(1)
            if holder not in holders:
                holder = imported.get(holder, holder)
            if holder not in holders:
                continue
            args, end = split_args(out, mt.end() - 1)
            if args is None:
                continue
            args = [a.strip() for a in args]
            if args and args[-1] == '':
                args = args[:-1]
            spec = OBF_FUNCS.get((holder, mt.group(2), len(args)))
            if not spec or any(re.search(pattern, a) and any((re.search(pattern, a).group(1) in holders or
                               imported.get(re.search(pattern, a).group(1)) in holders) for _ in [0]) for a in args):
                continue
            fn, names, masked, receiver_first = spec
            vals = args[1:] if receiver_first else args
            mask = 0
            if masked:
                if not re.fullmatch(r'\d+', vals[-1]):
                    continue
                mask, vals = int(vals[-1]), vals[:-1]
            parts = []
            for i, (n, v) in enumerate(zip(names, vals)):
                if mask & (1 << i) and not (isinstance(n, tuple) and n[0] == 'onClick'):
                    continue
                if isinstance(n, tuple):  # (name or None for positional, kind)
                    name, kind = n
                    v = {'raw': v, 'fn0': v if v.endswith('as () -> Unit') else '(' + v + ') as () -> Unit',
                         'color': 'compose.color(' + v + ')'}[kind]
                    if kind == 'raw' and v == 'null' and name:
                        continue
                    parts.append(v if name is None or name == 'color' else name + ' = ' + v)
                    continue
                parts.append(v if n is None else 'compose.dp(' + v + ')' if n == 'dp' else n + ' = compose.dp(' + v + ')')
            short = fn.rsplit('.', 1)[1] if '.' in fn else fn
            if receiver_first:
                receiver = args[0] if re.fullmatch(r'[\w.]+(\(.*\))?', args[0], re.S) else '(' + args[0] + ')'
                call = receiver + '.' + short + '(' + ', '.join(parts) + ')'
                used.add(fn if '.' in fn else holder.rsplit('.', 1)[0] + '.' + fn)
            else:
                call = fn + '(' + ', '.join(parts) + ')'
            out = out[:mt.start()] + call + out[end:]
            changed = True
            break
        if not changed:
            break
    for fq in sorted(used):
        out = add_import(out, fq)
    for simple, fq in imported.items():
        if fq in holders and not re.search(r'(?<![\w.])' + simple + r'\.', re.sub(r'^import .*$', '', out, flags=re.M)):
            out = re.sub(r'^import ' + re.escape(fq) + r'\n', '', out, flags=re.M)
    return out

_files = None

def _declared_files():
    global _files
    if _files is None:
        import os
        _files = set(f for _, _, fs in os.walk('.') for f in fs)
    return _files

def mend_bridges(out, java):
    if re.search(r'M0\.n4_2', out):
        res, pos = [], 0
        for mt in re.finditer(OBF_TEXT, out):
            args, end = split_args(out, mt.end() - 1)
            if args and len(args) == 19:
                res.append(out[pos:mt.start()] + 'app.ui.wrappers.TextComposable.text(')
                pos = mt.end()
        out = ''.join(res) + out[pos:]
        if not re.search(r'(?<![\w.])n4_2\.(?!b\()', re.sub(r'^import .*$', '', out, flags=re.M)):
            out = re.sub(r'^import M0\.n4_2;?\n', '', out, flags=re.M)
    res, pos = [], 0
    for mt in re.finditer(r'(?<![\w.])M0\.U0_2\.a\(', out):
        args, end = split_args(out, mt.end() - 1)
        if args and len(args) == 7:
            res.append(out[pos:mt.start()] + 'app.ui.wrappers.IconComposable.icon(')
            pos = mt.end()
    out = ''.join(res) + out[pos:]
    # composable lambdas remembered under a key: (key, block, composer)
    def lam(mt):
        args, _ = split_args(out, mt.end() - 1)
        if not args or len(args) != 3 or not re.search(r'[cC]ompos|^\s*c\s*$', args[2]):
            return mt.group(0)
        return UTILS + '.rememberComposableLambda('
    out = re.sub(r'(?<![\w.])(?:ComposableLambdas\.(?:rememberLambda|remember|rememberComposableLambda|create)|'
                 r'ComposableLambdaFactory\.remember|SizeModifiers\.lambda|Y0\.g_2\.e)\(', lam, out)
    for cls, names in BRIDGE_NAMES.items():
        for old, new in names.items():
            out = re.sub(r'(?<![\w.])' + cls + r'\.' + old + r'\(', cls + '.' + new + '(', out)
    if java:
        return out
    # a TextAlign boxed in compiled form, under whatever name, handed to Text: the real TextAlign
    res, pos = [], 0
    for mt in re.finditer(r'(?<![\w.])(?:app\.ui\.wrappers\.)?TextComposable\.text\(', out):
        args, end = split_args(out, mt.end() - 1)
        if not args:
            continue
        new = [re.sub(r'^(\s*(?:textAlign\s*=\s*)?)[\w.]+\(([1-6])\)(\s*)$',
                      lambda m: m.group(1) + 'androidx.compose.ui.text.style.TextAlign.' + _ALIGNS[m.group(2)] + m.group(3), a)
               if (i == 7 or 'textAlign' in a) else a for i, a in enumerate(args)]
        if new != args:
            res.append(out[pos:mt.end()] + ','.join(new) + ')')
            pos = end
    return ''.join(res) + out[pos:]

def add_import(out, fqn, java=False):
    line = 'import ' + fqn + (';' if java else '')
    if re.search(r'^' + re.escape(line) + r'$', out, re.M):
        return out
    if re.search(r'^import ', out, re.M):
        return re.sub(r'^(import )', line + r'\n\1', out, count=1, flags=re.M)
    return re.sub(r'^(package .*\n)', r'\1\n' + line + r'\n', out, count=1, flags=re.M)

def split_args(s, start):
    """s[start] == '('; returns (list of args, index after ')')."""
    depth, i, args, cur = 0, start, [], start + 1
    while i < len(s):
        c = s[i]
        if c in '([{': depth += 1
        elif c in ')]}':
            depth -= 1
            if depth == 0:
                args.append(s[cur:i]); return args, i + 1
        elif c == ',' and depth == 1:
            args.append(s[cur:i]); cur = i + 1
        i += 1
    return None, start

# made-up names of one library type, in whatever package the code names (when no file declares them)
SIMPLE = {**{n: R + 'Composer' for n in ('UiComposer', 'SlotComposer', 'ComposeContext', 'CompositionWriter',
                                          'GroupComposer', 'SnapshotComposer', 'ComposeSession')},
          **{n: 'theme.' + n for n in ('AppColors', 'AppTypography', 'Dimens')}}
_declared = None

def declared():
    global _declared
    if _declared is None:
        import os
        _declared = set()
        for d, _, fs in os.walk('.'):
            for f in fs:
                if f.endswith(('.kt', '.java')):
                    t = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                    pk = re.search(r'^package ([\w.]+)', t, re.M)
                    pk = pk.group(1) if pk else ''
                    for n in re.findall(r'^(?:public |internal |private |abstract |final |sealed |data |open |enum )*(?:class|object|interface|typealias) (\w+)', t, re.M):
                        _declared.add(pk + '.' + n)
    return _declared

def simple_types(out, java):
    for n, real in SIMPLE.items():
        for mt in list(re.finditer(r'^import ([\w.]+)\.' + n + r'(;?)$', out, re.M)):
            fq = mt.group(1) + '.' + n
            if fq == real or fq in declared():
                continue
            TYPES.setdefault(fq, real)
    pk = re.search(r'^package ([\w.]+)', out, re.M)
    pk = pk.group(1) if pk else ''
    for n in ('AppColors', 'AppTypography', 'Dimens'):
        if re.search(r'(?<![\w.])' + n + r'\.', out) and not re.search(r'^import [\w.]+\.' + n + r'\b', out, re.M) \
                and pk + '.' + n not in declared():
            out = add_import(out, 'theme.' + n, java)
    return out

def mend(path):
    src = open(path, encoding='utf-8').read()
    java = path.endswith('.java')
    out = src
    out = mend_values(out, java)
    out = simple_types(out, java)
    out = mend_bridges(out, java)
    out = mend_obfuscated(out, java)
    out = mend_resources(out, java)
    out = mend_layout_modifiers(out, java)
    # 1. types
    for old, real in TYPES.items():
        simple, rsimple = old.rsplit('.', 1)[1], real.rsplit('.', 1)[1]
        if java:
            if re.search(r'^import ' + re.escape(old) + r';', out, re.M):
                out = re.sub(r'^import ' + re.escape(old) + r';', 'import ' + real + ';', out, flags=re.M)
                if simple != rsimple:
                    out = re.sub(r'(?<![\w.$])' + re.escape(simple) + r'\b', rsimple, out)
                    out = out.replace('import ' + real.rsplit('.', 1)[0] + '.' + rsimple + ';', 'import ' + real + ';')
        else:
            alias = '' if simple == rsimple else ' as ' + simple
            out = re.sub(r'^import ' + re.escape(old) + r'$', 'import ' + real + alias, out, flags=re.M)
        out = re.sub(r'(?<![\w.])' + re.escape(old) + r'\b', real, out)
    # 2. Composer.Empty under other names
    empty = R + ('Composer.Companion.getEmpty()' if java else 'Composer.Empty')
    holders = EMPTY_HOLDERS + (['m_2'] if re.search(r'^import Q0\.m_2;?$', src, re.M) else [])
    for h in holders + ['Q0.m_2']:
        out = re.sub(r'(?<![\w.])' + re.escape(h) + r'\.(EMPTY|Empty|empty|value|marker|a)\b(?!\()', empty, out)
        out = re.sub(r'^import (app\.compose\.snapshot|Q0)\.' + re.escape(h) + r';?\n', '', out, flags=re.M)
    if java:
        out = re.sub(r'(?<![\w.])Composer\.Empty\b', 'Composer.Companion.getEmpty()', out)
    for k, (kt, jv) in LOCALS.items():
        holder, member = k.rsplit('.', 1)
        pats = [re.escape(k)]
        if '.' in holder and re.search(r'^import ' + re.escape(holder) + r';?$', out, re.M):
            pats.append(re.escape(holder.rsplit('.', 1)[1] + '.' + member))
        for pt in pats:
            if java and jv:
                out = re.sub(r'(?<![\w.])' + pt + r'\b(?![(\w])', holder + '.' + jv, out)
            elif not java:
                out = re.sub(r'(?<![\w.])' + pt + r'\b(?![(\w])', kt, out)
    # 3. Q0.b_2 members
    for m, real in B2.items():
        pre = r'(?:(?<![\w.])Q0\.b_2|(?<![\w.])b_2)' if re.search(r'^import Q0\.b_2;?$', src, re.M) else r'(?<![\w.])Q0\.b_2'
        out = re.sub(pre + r'\.' + m + r'\(', 'app.compose.snapshot.ComposeUtils.' + real + '(', out)
    # 4. members on composer receivers
    names = set(re.findall(r'\b([\w$]*[cC]omposer[\w$]*)\b', out))
    names |= set(re.findall(r'\b(\w+)\s*:\s*' + COMPOSER_TYPES + r'\b\??', out))
    names |= set(re.findall(r'\b(\w+)\s*=\s*\(?\w+\)?\s+as\s+' + COMPOSER_TYPES + r'\b', out))
    names |= set(re.findall(COMPOSER_TYPES + r'\s+(\w+)\s*[=;,)]', out))
    names = {n for n in names if not re.fullmatch(r'[A-Z][\w]*|Composer\w*', n) and n not in ('as',)}
    if not names:
        return out != src and (open(path, 'w', encoding='utf-8').write(out) or True)
    recv = r'(?<![\w$.])(' + '|'.join(re.escape(n) for n in sorted(names, key=len, reverse=True)) + r')\.'
    prop = (lambda k, j: j) if java else (lambda k, j: k)
    simple = {
        r'Q\(\)': 'skipToGroupEnd()', r'skipRest\(\)': 'skipToGroupEnd()', r'K\(\)': 'rememberedValue()',
        r'h0\(': 'updateRememberedValue(', r'updateRemembered\(': 'updateRememberedValue(',
        r'h\(': 'changed(', r'f\(': 'changedInstance(', r'[dgec]\(': 'changed(',
        r'changed(?:Int|Boolean|Float|Flag)\(': 'changed(', r'a0\(\)': 'startReusableNode()',
        r'k\(': 'createNode(', r'k0\(\)': 'useNode()', r'(?:p|end)\(false\)': 'endReplaceGroup()',
        r'(?:p|end)\(true\)': 'endNode()', r'W\(': 'startReplaceGroup(', r'Y\(': 'startRestartGroup(',
        r'r\(\)': 'endRestartGroup()', r'(?:X|startLegacyGroup)\(': 'startReplaceableGroup(', r'j\(': 'consume(',
        r'S\(\)': 'startDefaults()', r'q\(\)': 'endDefaults()',
        r'(?:l|currentLocalMap|currentLocals|currentCompositionLocalMap)\(\)': prop('currentCompositionLocalMap', 'getCurrentCompositionLocalMap()'),
        r'x\(\)': prop('defaultsInvalid', 'getDefaultsInvalid()'),
        r'S\b(?![(\w])': prop('inserting', 'getInserting()'),
        r'(?:T|compoundKeyHash)\b(?![(\w])': prop('compositeKeyHashCode', 'getCompositeKeyHashCode()'),
        r'getCompoundKeyHash\(\)': 'getCompositeKeyHashCode()',
    }
    for pat, rep in simple.items():
        out = re.sub(recv + pat, lambda mt: mt.group(1) + '.' + rep, out)
    if not java:
        # a state type named without its argument (the made-up names were not generic)
        states = ['MutableState', 'State'] + re.findall(r'^import androidx\.compose\.runtime\.(?:Mutable)?State as (\w+)$', out, re.M)
        out = re.sub(r'^(?!import )(.*)$', lambda ln: re.sub(
            r'((?::|\bas\??)\s*)((?:androidx\.compose\.runtime\.)?(?:' + '|'.join(states) + r'))\b(?![<.(\w])',
            r'\1\2<Any?>', ln.group(0)), out, flags=re.M)
        # (the build opts in to InternalComposeApi for every file: no @file:OptIn line is added)
    if not java:  # Composer.consume is opt-in (InternalComposeApi): through ComposeUtils
        out = re.sub(recv + r'consume\(', lambda mt: 'app.compose.snapshot.ComposeUtils.consume(' + mt.group(1) + ', ', out)
    # shouldExecute(flags, changed) in the first commit's order -> shouldExecute(changed, flags)
    res, pos = [], 0
    for mt in re.finditer(recv + r'(N|shouldRun|shouldSkip|shouldExecute)\(', out):
        args, end = split_args(out, mt.end() - 1)
        if not args or len(args) != 2 or not re.search(r'(and|&)\s*1\s*$', args[0].strip()):
            continue
        res.append(out[pos:mt.start()] + mt.group(1) + '.shouldExecute(' + args[1].strip() + ', ' + args[0].strip() + ')')
        pos = end
    out = ''.join(res) + out[pos:]
    if out != src:
        open(path, 'w', encoding='utf-8').write(out)
        return True
    return False

if __name__ == '__main__':
    n = sum(1 for p in sys.argv[1:] if mend(p))
    print(f'{n} files mended')
