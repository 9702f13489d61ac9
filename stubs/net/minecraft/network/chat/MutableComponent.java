// Stand-in of Minecraft/NeoForge.
package net.minecraft.network.chat;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import net.minecraft.*;
import net.minecraft.locale.*;
public class MutableComponent implements Component {
static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
final String text; final Object[] args; final List<Component> siblings = new ArrayList<>(); Style style = Style.EMPTY;
MutableComponent(String t, Object[] a) { text = t; args = a; }
public String getString() {
String r = text;
if (args != null) {
Matcher m = ARG.matcher(Language.getInstance().getOrDefault(text));
StringBuilder b = new StringBuilder();
int i = 0;
while (m.find()) {
int n = m.group(1) == null ? i++ : Integer.parseInt(m.group(1)) - 1;
Object o = n < args.length ? args[n] : "";
m.appendReplacement(b, Matcher.quoteReplacement(o instanceof Component c ? c.getString() : String.valueOf(o)));
}
r = m.appendTail(b).toString();
}
for (Component c : siblings) r += c.getString();
return r;
}
public MutableComponent copy() {
MutableComponent c = new MutableComponent(text, args);
c.style = style; c.siblings.addAll(siblings);
return c;
}
public Style getStyle() { return style; }
public MutableComponent withStyle(ChatFormatting... fs) {
// Only colours, BOLD, ITALIC and RESET change the style here; other codes such as UNDERLINE or
// STRIKETHROUGH are ignored, while Minecraft applies them.
for (ChatFormatting f : fs) style = f.ordinal() < 16 ? style.withColor(f) : f == ChatFormatting.BOLD ? style.withBold(true)
: f == ChatFormatting.ITALIC ? style.withItalic(true) : f == ChatFormatting.RESET ? Style.EMPTY : style;
return this;
}
public MutableComponent withStyle(UnaryOperator<Style> o) { style = o.apply(style); return this; }
public MutableComponent append(Component c) { siblings.add(c); return this; }
public MutableComponent append(String s) { return append(Component.literal(s)); }
}
