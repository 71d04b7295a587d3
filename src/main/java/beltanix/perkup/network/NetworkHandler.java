/*
 * Registers the mod's eight custom payloads and their handlers when NeoForge fires the payload
 * registration event. The three server-to-client handlers overwrite client-side state: the
 * player's stats attachment, the pending tooltip message and the killing-frenzy display. The five
 * client requests (skill up, double jump, perk unlock, perk toggle, dash) are validated on the
 * server against the player's PlayerStatsData attachment before anything changes. The skill and
 * perk handlers end a successful change with stats.syncToClient. The dash handler instead changes
 * velocity directly and keeps its cooldown timestamp in the server's stats.
 */
package beltanix.perkup.network;

import beltanix.perkup.client.KillingFrenzyDisplay;
import beltanix.perkup.client.TooltipMessageDisplay;
import beltanix.perkup.perks.DoubleJumpHandler;
import beltanix.perkup.perks.Perk;
import beltanix.perkup.perks.PerkRegistry;
import beltanix.perkup.perks.PerkState;
import beltanix.perkup.skills.SkillRegistry;
import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The annotation makes NeoForge call the static register method when the event fires, and no
 * instance of this class is ever created.
 */
@EventBusSubscriber(modid = "perkup")
public class NetworkHandler {

    @SubscribeEvent
    static void register(RegisterPayloadHandlersEvent event) {
        // Every payload registered through this registrar shares the version string "1", and both
        // sides must register the same version.
        PayloadRegistrar registrar = event.registrar("1");

        registrar.playToClient(
                StatsSyncPacket.TYPE,
                StatsSyncPacket.STREAM_CODEC,
                (packet, context) -> {
                    // On the client, context.player() is the local player, so the packet
                    // overwrites that player's attachment.
                    PlayerStatsData stats = context.player().getData(ModAttachments.PLAYER_STATS.get());
                    // Each map is cleared before putAll so the client holds exactly the server's
                    // entries. Merging would leave behind skills or perks the server no longer
                    // has.
                    stats.statsMap.clear();
                    stats.statsMap.putAll(packet.statsMap());
                    stats.foodBarProgress.clear();
                    stats.foodBarProgress.putAll(packet.foodBarProgress());
                    stats.skillsMap.clear();
                    stats.skillsMap.putAll(packet.skillsMap());
                    stats.perksMap.clear();
                    stats.perksMap.putAll(packet.perksMap());
                    // Runs only after all four maps are replaced, so derived effects are computed
                    // from the complete new state and never from a half-updated mix.
                    stats.recalculateDerivedEffects();
                });

        registrar.playToClient(
                ShowTooltipMessagePacket.TYPE,
                ShowTooltipMessagePacket.STREAM_CODEC,
                (packet, context) -> {
                    // Only the latest message is kept: a new packet overwrites the pending one and
                    // restarts its timestamp, measured in wall-clock milliseconds rather than game
                    // ticks.
                    TooltipMessageDisplay.pendingMessage = packet.message();
                    TooltipMessageDisplay.messageSetAtTime = System.currentTimeMillis();
                });

        registrar.playToClient(
                KillingFrenzyStacksPacket.TYPE,
                KillingFrenzyStacksPacket.STREAM_CODEC,
                (packet, context) -> {
                    // Both values are stored as sent, with no clamping and no comparison against
                    // the current tick.
                    KillingFrenzyDisplay.currentStacks = packet.stacks();
                    KillingFrenzyDisplay.expiresAtTick = packet.expiresAtTick();
                });

        registrar.playToServer(
                SkillUpRequestPacket.TYPE,
                SkillUpRequestPacket.STREAM_CODEC,
                (packet, context) -> {
                    // The pattern match both guards and casts, and a request whose sender is not a
                    // ServerPlayer is dropped.
                    if (context.player() instanceof ServerPlayer serverPlayer) {
                        PlayerStatsData stats = serverPlayer.getData(ModAttachments.PLAYER_STATS.get());
                        String skill = packet.skill();

                        // Only skills already present in the map can be raised. An unknown name is
                        // ignored with no reply.
                        if (stats.skillsMap.containsKey(skill)) {
                            int current = stats.skillsMap.get(skill);
                            // The cost depends on the current level: a skill at level 4 costs
                            // getXpCostForNextLevel(4) and is then stored as 5.
                            int xpCost = SkillRegistry.getXpCostForNextLevel(current);
                            int currentXp = serverPlayer.totalExperience;

                            // Compares raw experience points, not levels. Unlike the perk
                            // handlers, a failed check sends no message.
                            if (currentXp >= xpCost) {
                                stats.skillsMap.put(skill, current + 1);
                                // A negative amount deducts points through the vanilla method,
                                // which also lowers the player's level and progress bar as needed.
                                serverPlayer.giveExperiencePoints(-xpCost);
                                stats.syncToClient(serverPlayer);
                            }
                        }
                    }
                });

        registrar.playToServer(
                DoubleJumpRequestPacket.TYPE,
                DoubleJumpRequestPacket.STREAM_CODEC,
                (packet, context) -> {
                    if (context.player() instanceof ServerPlayer serverPlayer) {
                        PlayerStatsData stats = serverPlayer.getData(ModAttachments.PLAYER_STATS.get());
                        // All double-jump rules and effects are left to DoubleJumpHandler; this
                        // handler only resolves the player and their stats.
                        DoubleJumpHandler.applyDoubleJump(serverPlayer, stats);
                    }
                });

        registrar.playToServer(
                PerkUnlockRequestPacket.TYPE,
                PerkUnlockRequestPacket.STREAM_CODEC,
                (packet, context) -> {
                    if (!(context.player() instanceof ServerPlayer serverPlayer)) {
                        return;
                    }
                    // Ids that are not in PerkRegistry return null and are dropped without a
                    // reply.
                    Perk perk = PerkRegistry.getById(packet.perkId());
                    if (perk == null) {
                        return;
                    }

                    PlayerStatsData stats = serverPlayer.getData(ModAttachments.PLAYER_STATS.get());
                    // Recomputed first so that isMet, which receives the whole stats object, sees
                    // derived effects built from the current maps.
                    stats.recalculateDerivedEffects();

                    // An absent entry counts as LOCKED, so a perk never recorded for this player
                    // is still unlockable.
                    int currentState = stats.perksMap.getOrDefault(perk.id, PerkState.LOCKED);
                    if (currentState != PerkState.LOCKED) {
                        return; // already unlocked (in pool) or equipped
                    }
                    // Checks run in the order state, requirements, XP, and XP is deducted only
                    // after all three pass, so a refused attempt costs nothing.
                    if (!perk.isMet(stats)) {
                        PacketDistributor.sendToPlayer(serverPlayer,
                                new ShowTooltipMessagePacket("Requirements not met for " + perk.displayName + "."));
                        return;
                    }
                    if (serverPlayer.totalExperience < perk.xpCost) {
                        PacketDistributor.sendToPlayer(serverPlayer,
                                new ShowTooltipMessagePacket("Not enough XP for " + perk.displayName + "."));
                        return;
                    }

                    // The perk becomes UNLOCKED, not EQUIPPED, so the player still needs a toggle
                    // request to equip it.
                    serverPlayer.giveExperiencePoints(-perk.xpCost);
                    stats.perksMap.put(perk.id, PerkState.UNLOCKED);
                    stats.syncToClient(serverPlayer);
                });

        registrar.playToServer(
                PerkToggleRequestPacket.TYPE,
                PerkToggleRequestPacket.STREAM_CODEC,
                (packet, context) -> {
                    if (!(context.player() instanceof ServerPlayer serverPlayer)) {
                        return;
                    }
                    Perk perk = PerkRegistry.getById(packet.perkId());
                    if (perk == null) {
                        return;
                    }

                    PlayerStatsData stats = serverPlayer.getData(ModAttachments.PLAYER_STATS.get());
                    // An absent entry defaults to LOCKED and is refused, so only perks already
                    // unlocked or equipped can be toggled.
                    int currentState = stats.perksMap.getOrDefault(perk.id, PerkState.LOCKED);
                    if (currentState == PerkState.LOCKED) {
                        return; // not unlocked
                    }

                    if (currentState == PerkState.EQUIPPED) {
                        // Unequip: health_exchange can't be unequipped while the other equipped
                        // perks exceed the base capacity.
                        if (perk.id.equals("health_exchange")) {
                            // Counts equipped perks other than health_exchange and the
                            // capacity-exempt bounty_hunter; e.g. with base capacity 3 and 4
                            // others equipped, removing it is refused until one is unequipped.
                            long equippedCountExcludingThis = stats.perksMap.entrySet().stream()
                                    .filter(e -> e.getValue() == PerkState.EQUIPPED)
                                    .filter(e -> !e.getKey().equals(perk.id))
                                    .filter(e -> !e.getKey().equals("bounty_hunter"))
                                    .count();
                            // Uses a strict greater-than: with perkCapacity 3, exactly 3 other
                            // equipped perks still let health_exchange be removed.
                            if (equippedCountExcludingThis > stats.derivedEffects.perkCapacity) {
                                PacketDistributor.sendToPlayer(serverPlayer,
                                        new ShowTooltipMessagePacket(
                                                "Unequip another perk first, you're over the base capacity."));
                                return;
                            }
                        }
                        stats.perksMap.put(perk.id, PerkState.UNLOCKED);
                    } else {
                        // Equipping: bounty_hunter is capacity-exempt.
                        if (!perk.id.equals("bounty_hunter")) {
                            // Counts every equipped perk except bounty_hunter. The perk being
                            // equipped is still UNLOCKED, so it is not counted yet.
                            long equippedCount = stats.perksMap.entrySet().stream()
                                    .filter(e -> e.getValue() == PerkState.EQUIPPED)
                                    .filter(e -> !e.getKey().equals("bounty_hunter"))
                                    .count();
                            // Uses >= because the new perk takes one more slot: with effective
                            // capacity 3 and 3 counted, the request is refused; with 2 counted, it
                            // succeeds and makes 3.
                            if (equippedCount >= stats.getEffectivePerkCapacity()) {
                                PacketDistributor.sendToPlayer(serverPlayer,
                                        new ShowTooltipMessagePacket(
                                                "Perk slots full (" + stats.getEffectivePerkCapacity() + " max)."));
                                return;
                            }
                        }
                        stats.perksMap.put(perk.id, PerkState.EQUIPPED);
                    }

                    // Reached only after the state actually changed, since every refused path
                    // returns before this sync.
                    stats.syncToClient(serverPlayer);
                });

        registrar.playToServer(
                DashRequestPacket.TYPE,
                DashRequestPacket.STREAM_CODEC,
                (packet, context) -> {
                    if (!(context.player() instanceof ServerPlayer serverPlayer)) {
                        return;
                    }
                    PlayerStatsData stats = serverPlayer.getData(ModAttachments.PLAYER_STATS.get());
                    // The perk id is fixed as "dash", and only EQUIPPED passes; UNLOCKED is
                    // refused just like LOCKED.
                    int state = stats.perksMap.getOrDefault("dash", PerkState.LOCKED);
                    if (state != PerkState.EQUIPPED) {
                        return; // perk not equipped
                    }

                    double dirX = packet.dx();
                    double dirZ = packet.dz();
                    // NaN or infinite components are rejected here, because they would otherwise
                    // be written straight into the player's velocity.
                    if (!Double.isFinite(dirX) || !Double.isFinite(dirZ)) {
                        return;
                    }
                    double length = Math.sqrt(dirX * dirX + dirZ * dirZ);
                    // Only vectors longer than 1 are scaled down, which caps horizontal speed at
                    // dashStrength. For example, (3, 4) has length 5 and becomes (0.6, 0.8), while
                    // (0.3, 0.4) keeps length 0.5 and dashes at half strength.
                    if (length > 1.0) {
                        dirX /= length;
                        dirZ /= length;
                    }

                    long now = serverPlayer.level().getGameTime();
                    // Converts seconds to ticks at 20 per second and truncates: 2.5 s gives 50
                    // ticks, and 0.04 s gives 0, which leaves no cooldown at all.
                    long cooldownTicks = (long) (stats.derivedEffects.dashCooldownSeconds * 20.0);
                    // With a last dash at tick 1000 and a 50-tick cooldown, a request at tick 1049
                    // is refused and one at tick 1050 passes.
                    if (now - stats.lastDashTime < cooldownTicks) {
                        return; // still on cooldown
                    }

                    // The timestamp is set only after every check passes, so a refused request
                    // does not restart the cooldown.
                    stats.lastDashTime = now;

                    // Apply the dash impulse server-side.
                    double dashStrength = 1.2;
                    // Vertical motion is kept, but horizontal motion is replaced rather than added
                    // to, so the dash speed does not depend on prior momentum.
                    Vec3 motion = serverPlayer.getDeltaMovement();
                    serverPlayer.setDeltaMovement(
                            dirX * dashStrength,
                            motion.y,
                            dirZ * dashStrength);
                    // Flags the player so vanilla sends a motion update to the client; without it,
                    // the client would not pick up the new velocity.
                    serverPlayer.hurtMarked = true;
                });
    }
}
