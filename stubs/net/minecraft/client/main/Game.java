// Stand-in of the integrated game: one process with a logical server and a client, loading the mod and playing one player's actions.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.enchanting.EnchantmentLevelSetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.lwjgl.glfw.GLFW;

public class Game {
    private static final String PLAYER_NAME = "Dev";
    private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<String, String> LOOT = Map.of("zombie", "rotten_flesh", "cow", "beef", "pig", "porkchop",
            "chicken", "chicken", "sheep", "mutton", "rabbit", "rabbit");

    private static Game current;

    private final Path gameDir;
    private final boolean allowCommands;
    private final Minecraft minecraft = new Minecraft(new User(PLAYER_NAME));
    private final ServerLevel serverLevel = new ServerLevel();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Map<String, AbstractVillager> villagers = new LinkedHashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private ModLoader loader;
    private Map<ResourceLocation, LayeredDraw.Layer> hudLayers = Map.of();
    private ServerPlayer serverPlayer;
    private int jumpKeyTicks;
    private int mouseX;
    private int mouseY;
    private long lastTick;

    public Game(Path gameDir) {
        this(gameDir, true);
    }

    /** Without {@code allowCommands} (cheats off) the single-player owner is no operator. */
    public Game(Path gameDir, boolean allowCommands) {
        this.gameDir = gameDir;
        this.allowCommands = allowCommands;
        current = this;
    }

    public static Game current() {
        return current;
    }

    /** The connected player on the server, or null while logged out. */
    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    /** Loads the mod in the game's order, then logs the player in. */
    public void start() throws Exception {
        loader = new ModLoader(Dist.CLIENT);
        loader.loadMods();
        NeoForgeRegistries.ATTACHMENT_TYPES.clear();
        // Only the attachment-type registry gets a RegisterEvent here, whereas NeoForge posts one
        // for every registry before common setup.
        loader.getModBus().post(new RegisterEvent(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, NeoForgeRegistries.ATTACHMENT_TYPES));
        for (ModContainer container : loader.getContainers()) {
            for (ModConfig config : container.getConfigs()) config.load(gameDir.resolve("config"));
        }
        PayloadRegistrar.clear();
        loader.getModBus().post(new RegisterPayloadHandlersEvent());
        loader.getModBus().post(new FMLCommonSetupEvent());
        keyMappings.add(minecraft.options.keyJump);
        loader.getModBus().post(new RegisterKeyMappingsEvent(keyMappings));
        hudLayers = loader.getModBus().post(new RegisterGuiLayersEvent()).getLayers();
        loader.getModBus().post(new FMLClientSetupEvent());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        login();
    }

    /** Logs the player out at the end of the actions, which saves the player's data. */
    public void stop() throws IOException {
        if (serverPlayer != null) logout();
    }

    /** Plays one action; a crash in it is printed and the game goes on. */
    public void act(String line) {
        try {
            String[] words = line.trim().split("\\s+");
            if (line.startsWith("/")) {
                command(line.substring(1));
            } else if (words[0].equals("login")) {
                if (serverPlayer == null) login();
            } else if (serverPlayer == null) {
                System.out.println("Not logged in");
            } else {
                playerAction(words);
            }
            syncClient();
        } catch (Exception e) {
            System.out.println("[crash] " + e);
            e.printStackTrace(System.out);
        }
    }

    private void playerAction(String[] w) throws Exception {
        switch (w[0]) {
            case "status" -> status();
            case "xp" -> {
                serverPlayer.giveExperiencePoints(Integer.parseInt(w[1]));
                System.out.println("XP: " + serverPlayer.totalExperience);
            }
            case "eat" -> eat(item(w[1]));
            case "tick" -> {
                int count = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < count && serverPlayer != null; i++) tick();
            }
            case "kill" -> kill(w[1]);
            case "hurt" -> {
                float taken = serverPlayer.hurt(new DamageSource(null), Float.parseFloat(w[1]));
                System.out.println("Took " + fmt(taken) + " damage, health " + fmt(serverPlayer.getHealth()));
            }
            case "attack" -> attack(w.length > 1 && w[1].equals("crit"));
            case "die" -> respawn(w.length > 1 && w[1].equals("end"));
            case "logout" -> logout();
            case "setblock" -> {
                Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(w[1]));
                if (block == null) throw new IllegalArgumentException("Unknown block " + w[1]);
                serverLevel.setBlock(pos(w, 2), new BlockState(block, w.length > 5 ? Integer.parseInt(w[5]) : 0));
                System.out.println("Placed " + w[1] + " at " + w[2] + " " + w[3] + " " + w[4]);
            }
            case "break" -> breakBlock(pos(w, 1));
            case "shoot" -> shoot(w[1].equals("crossbow") ? Items.CROSSBOW : Items.BOW);
            case "trade" -> trade(w);
            case "enchant" -> enchant(Integer.parseInt(w[1]));
            case "breed" -> breed(w[1], Integer.parseInt(w[2]));
            case "sprint" -> {
                boolean on = w[1].equals("on");
                serverPlayer.setSprinting(on);
                minecraft.player.setSprinting(on);
            }
            case "look" -> {
                serverPlayer.setYRot(Float.parseFloat(w[1]));
                minecraft.player.setYRot(Float.parseFloat(w[1]));
            }
            case "jump" -> jump();
            case "land" -> {
                for (Player player : List.of(serverPlayer, minecraft.player)) {
                    player.setOnGround(true);
                    player.setDeltaMovement(player.getDeltaMovement().x, 0, player.getDeltaMovement().z);
                }
            }
            case "key" -> pressKey(w[1].equals("dash") ? GLFW.GLFW_KEY_C : GLFW.GLFW_KEY_B);
            case "inventory" -> minecraft.setScreen(new InventoryScreen(minecraft.player));
            case "tooltip" -> tooltip(item(w[1]));
            case "config" -> openConfig();
            case "screen", "click", "scroll", "drag", "release" -> mouse(w);
            case "hud" -> hud();
            default -> System.out.println("Unknown action: " + w[0]);
        }
    }

    private void command(String command) {
        try {
            dispatcher.execute(command, new CommandSourceStack(serverPlayer, allowCommands ? 4 : 0));
        } catch (CommandSyntaxException e) {
            System.out.println("[chat] (error) " + e.getMessage());
        }
    }

    private void login() throws IOException {
        serverPlayer = new ServerPlayer(serverLevel, PLAYER_NAME);
        serverPlayer.setPos(0.5, 64, 0.5);
        loadPlayerData(serverPlayer);
        serverLevel.addFreshEntity(serverPlayer);
        minecraft.level = new ClientLevel();
        minecraft.level.setGameTime(serverLevel.getGameTime());
        newLocalPlayer();
        System.out.println(PLAYER_NAME + " joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
    }

    private void logout() throws IOException {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
        savePlayerData(serverPlayer);
        serverLevel.getEntities().remove(serverPlayer);
        serverPlayer = null;
        minecraft.setScreen(null);
        minecraft.player = null;
        minecraft.level = null;
        System.out.println(PLAYER_NAME + " left the game");
    }

    private void newLocalPlayer() {
        minecraft.player = new LocalPlayer(minecraft.level, PLAYER_NAME);
        minecraft.player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
    }

    private Path playerDataFile() {
        return gameDir.resolve("world").resolve("playerdata").resolve(PLAYER_NAME + ".json");
    }

    /** Each serializable attachment is written through its codec, keyed by its registry id. */
    private void savePlayerData(Player player) throws IOException {
        // Player data is written as pretty-printed JSON holding only the serializable attachments,
        // in a file named after the player, whereas the game saves the whole player as NBT in a
        // .dat file named by the player's UUID.
        Map<String, Object> tree = new LinkedHashMap<>();
        for (Map.Entry<AttachmentType<?>, Object> entry : player.getAttachments().entrySet()) {
            if (entry.getKey().codec() == null) continue;
            tree.put(String.valueOf(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(entry.getKey())), encode(entry.getKey(), entry.getValue()));
        }
        Files.createDirectories(playerDataFile().getParent());
        Files.writeString(playerDataFile(), GSON.toJson(tree));
    }

    private void loadPlayerData(Player player) throws IOException {
        if (!Files.exists(playerDataFile())) return;
        try (Reader reader = Files.newBufferedReader(playerDataFile())) {
            Map<?, ?> tree = GSON.fromJson(reader, Map.class);
            for (Map.Entry<?, ?> entry : tree.entrySet()) {
                AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse((String) entry.getKey()));
                if (type == null) {
                    System.out.println("[warning] dropped unknown attachment " + entry.getKey());
                } else {
                    setDecoded(player, type, entry.getValue());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Object encode(AttachmentType<T> type, Object value) {
        return type.codec().encode((T) value);
    }

    private static <T> void setDecoded(Entity entity, AttachmentType<T> type, Object tree) {
        Codec<T> codec = type.codec();
        entity.setData(type, codec.decode(tree));
    }

    /** Death (or leaving the End) makes a new player; attachments are copied through their codecs. */
    private void respawn(boolean endConquered) {
        ServerPlayer old = serverPlayer;
        if (!endConquered) {
            System.out.println(PLAYER_NAME + " died");
            // Cancelling this LivingDeathEvent changes nothing here and the respawn goes ahead,
            // whereas in the game a cancelled death leaves the player alive.
            NeoForge.EVENT_BUS.post(new LivingDeathEvent(old, new DamageSource(null)));
        }
        ServerPlayer fresh = new ServerPlayer(serverLevel, PLAYER_NAME);
        fresh.setPos(0.5, 64, 0.5);
        for (Map.Entry<AttachmentType<?>, Object> entry : old.getAttachments().entrySet()) {
            AttachmentType<?> type = entry.getKey();
            if (type.codec() != null && (endConquered || type.copiesOnDeath())) {
                setDecoded(fresh, type, encode(type, entry.getValue()));
            }
        }
        if (endConquered) fresh.totalExperience = old.totalExperience;
        serverLevel.getEntities().remove(old);
        serverLevel.addFreshEntity(fresh);
        serverPlayer = fresh;
        newLocalPlayer();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, endConquered));
    }

    /** One game tick at 20 ticks a second: the client's tick, then the server's. */
    private void tick() throws InterruptedException {
        long wait = lastTick + TICK_NANOS - System.nanoTime();
        if (wait > 0) TimeUnit.NANOSECONDS.sleep(wait);
        lastTick = System.nanoTime();

        // Only the Post phases are posted; the game also posts ClientTickEvent.Pre and
        // PlayerTickEvent.Pre, and on the server ServerTickEvent and LevelTickEvent, none of which
        // fire here.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (jumpKeyTicks > 0 && --jumpKeyTicks == 0) minecraft.options.keyJump.setDown(false);
        if (minecraft.player != null) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(minecraft.player));

        serverLevel.setGameTime(serverLevel.getGameTime() + 1);
        if (serverPlayer != null) {
            // In the air, gravity slows a rise; only the land action lands the player.
            Vec3 motion = serverPlayer.getDeltaMovement();
            if (!serverPlayer.onGround()) serverPlayer.setDeltaMovement(motion.x, (motion.y - 0.08) * 0.98, motion.z);
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(serverPlayer));
        }
        if (minecraft.level != null) minecraft.level.setGameTime(serverLevel.getGameTime());
        syncClient();
    }

    /** What the server sends the client each tick: the experience, and the motion when the server changed it. */
    private void syncClient() {
        if (serverPlayer == null || minecraft.player == null) return;
        minecraft.player.totalExperience = serverPlayer.totalExperience;
        if (serverPlayer.hurtMarked) {
            serverPlayer.hurtMarked = false;
            minecraft.player.setDeltaMovement(serverPlayer.getDeltaMovement());
        }
    }

    private void status() {
        System.out.println("health " + fmt(serverPlayer.getHealth()) + "/" + fmt(serverPlayer.getMaxHealth())
                + ", xp " + serverPlayer.totalExperience);
        System.out.println("motion " + fmt(serverPlayer.getDeltaMovement().x) + " " + fmt(serverPlayer.getDeltaMovement().y)
                + " " + fmt(serverPlayer.getDeltaMovement().z) + (serverPlayer.onGround() ? ", on ground" : ", in the air")
                + (serverPlayer.isSprinting() ? ", sprinting" : ""));
        for (Map.Entry<AttachmentType<?>, Object> entry : serverPlayer.getAttachments().entrySet()) {
            if (entry.getKey().codec() == null) continue;
            System.out.println(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(entry.getKey()));
            ((Map<?, ?>) encode(entry.getKey(), entry.getValue())).forEach((field, value) ->
                    System.out.println("  " + field + ": " + (value instanceof Map<?, ?> map ? new TreeMap<>(map) : value)));
        }
        for (AttributeInstance attribute : serverPlayer.getAttributes().values()) {
            System.out.println("attribute " + attribute.getAttribute().id() + " " + fmt(attribute.getValue()));
        }
        for (Animal animal : serverLevel.getEntitiesOfClass(Animal.class, serverPlayer.getBoundingBox().inflate(8))) {
            System.out.println("animal " + name(animal) + " age " + animal.getAge());
        }
    }

    private void eat(Item item) {
        System.out.println(PLAYER_NAME + " ate " + item);
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(serverPlayer, new ItemStack(item)));
    }

    private LivingEntity mob(String name) {
        LivingEntity mob = switch (name) {
            case "zombie" -> new Zombie(serverLevel);
            case "cow" -> new Cow(serverLevel);
            case "pig" -> new Pig(serverLevel);
            case "chicken" -> new Chicken(serverLevel);
            case "sheep" -> new Sheep(serverLevel);
            case "rabbit" -> new Rabbit(serverLevel);
            default -> throw new IllegalArgumentException("Unknown mob " + name);
        };
        mob.setPos(serverPlayer.getX() + 2, serverPlayer.getY(), serverPlayer.getZ());
        serverLevel.addFreshEntity(mob);
        return mob;
    }

    private static String name(Entity entity) {
        return entity.getClass().getSimpleName().toLowerCase();
    }

    /** The player kills the mob: its death, then its drops (a farm animal's meat, a zombie's flesh). */
    private void kill(String name) {
        LivingEntity mob = mob(name);
        DamageSource source = new DamageSource(serverPlayer);
        mob.setKillCredit(serverPlayer);
        // A cancelled LivingDeathEvent or LivingDropsEvent is ignored: the mob is removed and the
        // drops are printed either way, whereas the game keeps a mob whose death is cancelled and
        // spawns no drops when LivingDropsEvent is cancelled.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(mob, source));
        List<ItemEntity> drops = new ArrayList<>();
        // Each kill yields exactly one item from LOOT, unlike vanilla loot tables, which roll the
        // count (a zombie may drop no flesh) and can add more items (a cow also drops leather).
        drops.add(new ItemEntity(serverLevel, mob.getX(), mob.getY(), mob.getZ(), new ItemStack(item(LOOT.get(name)))));
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(mob, source, drops));
        serverLevel.getEntities().remove(mob);
        System.out.println("Killed " + name + ", drops: " + describe(drops));
    }

    private static String describe(List<ItemEntity> drops) {
        StringJoiner joiner = new StringJoiner(", ");
        for (ItemEntity drop : drops) joiner.add(drop.getItem().toString());
        return joiner.length() == 0 ? "nothing" : joiner.toString();
    }

    /** A hit on a zombie: the attack damage, raised by the critical multiplier when the hit is critical. */
    private void attack(boolean jumpCrit) {
        LivingEntity zombie = mob("zombie");
        // The critical flag comes straight from the action's word, whereas vanilla only offers a
        // critical hit when the player is falling, off the ground and not sprinting, among other
        // checks.
        CriticalHitEvent event = NeoForge.EVENT_BUS.post(new CriticalHitEvent(serverPlayer, zombie, 1.5F, jumpCrit));
        double damage = serverPlayer.getAttribute(Attributes.ATTACK_DAMAGE).getValue();
        if (event.isCriticalHit()) damage *= event.getDamageMultiplier();
        serverLevel.getEntities().remove(zombie);
        System.out.println("Hit zombie for " + fmt(damage) + " damage" + (event.isCriticalHit() ? ", critical" : ""));
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    /** A fully grown crop drops its produce, another block its own item. */
    private void breakBlock(BlockPos pos) {
        BlockState state = serverLevel.getBlockState(pos);
        if (state.getBlock() == Blocks.AIR) {
            System.out.println("Nothing to break");
            return;
        }
        // Neither BreakEvent nor BlockDropsEvent is checked for cancellation, so the block always
        // breaks and its drops are listed; in the game a cancelled BreakEvent leaves the block in
        // place.
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(serverLevel, pos, state, serverPlayer));
        List<ItemEntity> drops = new ArrayList<>();
        String dropId = state.getBlock() instanceof CropBlock crop
                ? (crop.isMaxAge(state) ? crop.getProduce() : null)
                : String.valueOf(BuiltInRegistries.BLOCK.getKey(state.getBlock()));
        Item dropItem = dropId == null ? null : BuiltInRegistries.ITEM.get(ResourceLocation.parse(dropId));
        if (dropItem != null) drops.add(new ItemEntity(serverLevel, pos.x() + 0.5, pos.y(), pos.z() + 0.5, new ItemStack(dropItem)));
        NeoForge.EVENT_BUS.post(new BlockDropsEvent(serverLevel, pos, state, drops, serverPlayer));
        serverLevel.setBlock(pos, Blocks.AIR.defaultBlockState());
        System.out.println("Broke " + state.getBlock() + ", drops: " + describe(drops));
    }

    private void shoot(Item weapon) {
        AbstractArrow arrow = new AbstractArrow(serverLevel, serverPlayer, new ItemStack(weapon));
        arrow.setPos(serverPlayer.getX(), serverPlayer.getY() + 1.5, serverPlayer.getZ());
        serverLevel.addFreshEntity(arrow);
        serverLevel.getEntities().remove(arrow);
        System.out.println("Arrow from " + weapon + ", base damage " + fmt(arrow.getBaseDamage()));
    }

    /** The villager with these base costs stays nearby, so the same costs right-click it again. */
    private void trade(String[] w) {
        AbstractVillager villager = villagers.computeIfAbsent(String.join(" ", w), key -> {
            AbstractVillager trader = new AbstractVillager(serverLevel);
            trader.setPos(serverPlayer.getX() + 1, serverPlayer.getY(), serverPlayer.getZ());
            for (int i = 1; i < w.length; i++) {
                trader.getOffers().add(new MerchantOffer(new ItemStack(item("emerald"), Integer.parseInt(w[i]))));
            }
            serverLevel.addFreshEntity(trader);
            return trader;
        });
        // The event's cancellation and result are ignored and no trading menu opens, whereas in
        // the game an uncancelled right-click on a villager opens its trading screen.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(serverPlayer, villager));
        StringJoiner costs = new StringJoiner(", ");
        for (MerchantOffer offer : villager.getOffers()) costs.add(String.valueOf(offer.getCostA().getCount()));
        System.out.println("Offers cost " + costs + " emeralds");
    }

    /** The player stands at an enchanting table two blocks away, with its menu open. */
    private void enchant(int level) {
        serverPlayer.containerMenu = new EnchantmentMenu();
        EnchantmentLevelSetEvent event = NeoForge.EVENT_BUS.post(
                new EnchantmentLevelSetEvent(serverLevel, serverPlayer.blockPosition().offset(2, 0, 0), level));
        serverPlayer.containerMenu = new AbstractContainerMenu();
        System.out.println("Enchanting row level " + event.getEnchantLevel());
    }

    private void breed(String name, int age) {
        Animal animal = (Animal) mob(name);
        animal.setAge(age);
        animal.setLoveCause(serverPlayer);
        System.out.println("A " + name + " bred by " + PLAYER_NAME + " stands nearby, age " + age);
    }

    /** The jump key is held through the next client tick; on the ground the player also jumps. */
    private void jump() {
        minecraft.options.keyJump.setDown(true);
        jumpKeyTicks = 1;
        if (minecraft.player.onGround()) {
            double strength = serverPlayer.getAttribute(Attributes.JUMP_STRENGTH).getValue();
            for (Player player : List.of(serverPlayer, minecraft.player)) {
                player.setOnGround(false);
                player.setDeltaMovement(player.getDeltaMovement().x, strength, player.getDeltaMovement().z);
            }
        }
    }

    private void pressKey(int keyCode) {
        for (KeyMapping mapping : keyMappings) {
            if (mapping.getKeyCode() == keyCode) mapping.click();
        }
    }

    private void tooltip(Item item) {
        ItemStack stack = new ItemStack(item);
        List<Component> lines = new ArrayList<>(List.of(Component.literal(item.toString())));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, minecraft.player, lines));
        for (Component line : lines) {
            var color = line.getStyle().getColor();
            System.out.println("[tooltip] " + line.getString() + (color == null ? "" : " " + color));
        }
    }

    /** As the mods list does: the config screen a mod registered, with no parent screen. */
    private void openConfig() {
        for (ModContainer container : loader.getContainers()) {
            container.getExtensionPoint(IConfigScreenFactory.class).ifPresentOrElse(
                    factory -> minecraft.setScreen(factory.createScreen(container, null)),
                    () -> System.out.println(container.getModId() + " has no config screen"));
        }
    }

    private void mouse(String[] w) {
        if (minecraft.screen == null) {
            System.out.println("No screen is open");
            return;
        }
        int oldX = mouseX, oldY = mouseY;
        if (w.length >= 3) {
            mouseX = Integer.parseInt(w[1]);
            mouseY = Integer.parseInt(w[2]);
        }
        GuiGraphics frame = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        minecraft.screen.render(frame, mouseX, mouseY, 0);
        switch (w[0]) {
            case "screen" -> {
                System.out.println("[screen] " + minecraft.screen.getTitle().getString() + ", mouse at " + mouseX + "," + mouseY);
                frame.lines().forEach(line -> System.out.println("  " + line));
            }
            case "click" -> minecraft.screen.mouseClicked(mouseX, mouseY, 0);
            case "scroll" -> minecraft.screen.mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(w[3]));
            case "drag" -> minecraft.screen.mouseDragged(mouseX, mouseY, 0, mouseX - oldX, mouseY - oldY);
            default -> minecraft.screen.mouseReleased(mouseX, mouseY, 0);
        }
    }

    private void hud() {
        GuiGraphics frame = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        // Every layer is given a partial tick of 0 whatever it asks, whereas the game passes the
        // fraction of a tick that has passed since the last one.
        for (LayeredDraw.Layer layer : hudLayers.values()) layer.render(frame, runsNormally -> 0F);
        System.out.println("[hud]" + (frame.lines().isEmpty() ? " nothing drawn" : ""));
        frame.lines().forEach(line -> System.out.println("  " + line));
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }

    /** At most four decimals, without trailing zeros. */
    static String fmt(double value) {
        return BigDecimal.valueOf(Math.round(value * 10000) / 10000.0).stripTrailingZeros().toPlainString();
    }
}
