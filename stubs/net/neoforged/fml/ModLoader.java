// Stand-in of Minecraft/NeoForge.
package net.neoforged.fml;
import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;
public final class ModLoader {
static IEventBus modBus;
public static IEventBus load(Class<?> mod) {
// Later calls return the first bus, even for another mod class.
if (modBus != null) return modBus;
modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
try {
ModList.get().add(mod.getAnnotation(Mod.class).value());
mod.getConstructor(IEventBus.class).newInstance(modBus);
String pkg = mod.getPackageName().replace('.', '/');
URL src = mod.getProtectionDomain().getCodeSource().getLocation();
for (String n : walk(src.getPath().endsWith(".jar") ? new URL("jar:" + src + "!/") : new URL(src, pkg), pkg, new TreeSet<>())) {
if (!n.endsWith(".class")) continue;
Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, mod.getClassLoader());
EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
// Registers every annotated class under the package, ignoring the dist and modid filters that FML
// applies.
if (s != null) (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
}
} catch (Exception e) { throw new RuntimeException(e); }
// Posts only these four setup events in this order; FML fires many more lifecycle events.
for (Event e : new Event[]{new RegisterEvent(), new EntityAttributeCreationEvent(), new RegisterPayloadHandlersEvent(), new FMLCommonSetupEvent()})
modBus.post(e);
return modBus;
}
static Set<String> walk(URL u, String root, Set<String> out) throws Exception {
if (u.getProtocol().equals("jar")) {
for (var e : Collections.list(((JarURLConnection) u.openConnection()).getJarFile().entries()))
if (e.getName().startsWith(root + "/")) out.add(e.getName());
} else {
Path b = Path.of(u.toURI());
try (Stream<Path> s = Files.walk(b)) { s.forEach(p -> out.add(root + "/" + b.relativize(p).toString().replace('\\', '/'))); }
}
return out;
}
public static Map<ResourceLocation, String> resources(String root, String kind) {
Map<ResourceLocation, String> m = new LinkedHashMap<>();
Pattern p = Pattern.compile(root + "/([^/]+)/" + kind + "/(.+)\\.json");
try {
Set<String> names = new TreeSet<>();
for (URL u : Collections.list(ModLoader.class.getClassLoader().getResources(root))) walk(u, root, names);
for (String n : names) {
Matcher x = p.matcher(n);
if (x.matches()) m.put(ResourceLocation.fromNamespaceAndPath(x.group(1), x.group(2)), n);
}
} catch (Exception e) { throw new RuntimeException(e); }
return m;
}
public static JsonObject json(String name) {
return JsonParser.parseReader(new InputStreamReader(ModLoader.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8)).getAsJsonObject();
}
}
