// Stand-in of FML's mod loader: finds the mod, constructs its @Mod classes and registers its event subscribers.
package net.neoforged.fml;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    private final Dist dist;
    private final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private final Map<String, ModContainer> containers = new LinkedHashMap<>();

    /** Also creates the game bus for this start. */
    public ModLoader(Dist dist) {
        this.dist = dist;
        // Replaces the game bus each time a loader is built, where NeoForge's bus is one final
        // field for the life of the game.
        NeoForge.EVENT_BUS = BusBuilder.builder().classChecker(type -> {
            if (IModBusEvent.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getSimpleName() + " belongs on the mod bus");
            }
        }).build();
    }

    public IEventBus getModBus() {
        return modBus;
    }

    public java.util.Collection<ModContainer> getContainers() {
        return containers.values();
    }

    /** Reads the mods.toml, constructs each @Mod class that fits this dist, then registers the subscribers. */
    public void loadMods() throws IOException, URISyntaxException, ReflectiveOperationException {
        // Reads only the first mods.toml on the class path, where FML finds one in each mod file.
        URL toml = ModLoader.class.getClassLoader().getResource(MODS_TOML);
        if (toml == null) throw new IllegalStateException("No " + MODS_TOML + " on the class path");
        Config config = new TomlParser().parse(toml);
        List<Config> mods = config.get("mods");
        for (Config mod : mods) {
            String modId = mod.get("modId");
            containers.put(modId, new ModContainer(modId));
        }
        ModList.set(containers.keySet());

        List<Class<?>> classes = scanClasses(toml);
        // Mods for every dist first, then the dist-only ones, as FML orders them.
        List<Class<?>> modClasses = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && containers.containsKey(c.getAnnotation(Mod.class).value())
                        && fits(c.getAnnotation(Mod.class).dist()))
                .sorted(Comparator.comparingInt(c -> c.getAnnotation(Mod.class).dist().length == 1 ? 1 : 0))
                .toList();
        for (Class<?> modClass : modClasses) {
            construct(modClass, containers.get(modClass.getAnnotation(Mod.class).value()));
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && containers.containsKey(subscriber.modid()) && fits(subscriber.value())) {
                subscribe(type);
            }
        }
    }

    private boolean fits(Dist[] dists) {
        return Arrays.asList(dists).contains(dist);
    }

    /** Every class under the root that holds the mods.toml, loaded without being initialised. */
    private static List<Class<?>> scanClasses(URL toml) throws IOException, URISyntaxException, ClassNotFoundException {
        URI uri = toml.toURI();
        FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null;
        Path root = Path.of(uri).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                if (!name.endsWith(".class") || name.contains("-")) continue;
                // Loads every class under the root to read its annotations, where FML reads them
                // from class bytes and loads only mod and subscriber classes.
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        } finally {
            if (jar != null) jar.close();
        }
        return classes;
    }

    /** Hands constructor parameters by type: the mod bus, the container and the dist. */
    private void construct(Class<?> modClass, ModContainer container) throws ReflectiveOperationException {
        // Takes the first public constructor without checking that it is the only one, as FML
        // requires.
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            if (type == IEventBus.class) args[i] = modBus;
            else if (type == ModContainer.class) args[i] = container;
            else if (type == Dist.class) args[i] = dist;
            else throw new IllegalStateException("Cannot pass a " + type.getName() + " to " + modClass.getName());
        }
        try {
            constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            // Throws the constructor's own exception on instead of wrapping it in a mod loading
            // error, as FML does.
            throw rethrow(e.getCause());
        }
    }

    /** Each static @SubscribeEvent method goes to the bus its event belongs on. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void subscribe(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            // Skips non-static methods silently, where the real bus rejects them when a class is
            // registered.
            if (annotation == null || !Modifier.isStatic(method.getModifiers())) continue;
            Class<? extends Event> eventType = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            Consumer<Event> listener = event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw rethrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), (Class) eventType, (Consumer) listener);
        }
    }

    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof RuntimeException runtime) return runtime;
        if (cause instanceof Error error) throw error;
        return new IllegalStateException(cause);
    }
}
