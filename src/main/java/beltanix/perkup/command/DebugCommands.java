/*
 * Adds a /perkup command tree to the server's command registration, whose handlers read or change
 * the executing player's PlayerStatsData attachment. Each handler fetches the player, looks up the
 * attachment and, after any write, calls syncToClient so the client copy matches; barcap only
 * reads, through FoodBarLogic.getBarCapacity. Handlers return 1 on success and 0 after sending a
 * failure message, which Brigadier treats as the command's result count.
 */
package beltanix.perkup.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import beltanix.perkup.stats.FoodBarLogic;
import beltanix.perkup.stats.FoodProgressRegistry;
import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Debug commands for development and testing.
 *
 * <p>Registered under the {@code /perkup} root literal.
 */
@EventBusSubscriber(modid = "perkup")
public class DebugCommands {

    /**
     * Found through the class-level EventBusSubscriber annotation, so no manual listener
     * registration is needed; the whole tree is built each time the event fires.
     */
    @SubscribeEvent
    static void onRegisterCommands(RegisterCommandsEvent event) {
        // Every subcommand hangs off the single perkup literal registered into this dispatcher.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // /perkup   → root literal (grouping node for the debug subcommands)
        // /perkup set <stat|skill> <value>   → set any stat or skill to any value
        // /perkup barcap                     → print current bar capacity to chat
        // /perkup addfood <stat> <amount>    → add a raw amount of progress to a stat's sub-bar
        // /perkup resetfood                  → clear foodBarProgress unconditionally
        // set, addfood and resetfood change data, so they need operator rights (permission level 2).
        dispatcher.register(
                Commands.literal("perkup")
                        .then(Commands.literal("set").requires(source -> source.hasPermission(2))
                                .then(Commands.argument("target", StringArgumentType.string())
                                        .then(Commands.argument("value", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // Lowercased before lookup so mixed-case input such
                                                    // as "Strength" is matched as "strength"; string()
                                                    // accepts one word or a quoted phrase, and integer()
                                                    // has no bounds, so zero and negative values are
                                                    // stored as given.
                                                    String target = StringArgumentType.getString(context, "target").toLowerCase();
                                                    int value = IntegerArgumentType.getInteger(context, "value");
                                                    // Throws a command exception when the source is not
                                                    // a player, such as the server console, and
                                                    // Brigadier reports it as a failure, so no null
                                                    // check follows.
                                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                                    PlayerStatsData data = player.getData(ModAttachments.PLAYER_STATS.get());

                                                    // Stats are checked before skills, so a name present
                                                    // in both maps only updates statsMap; put only ever
                                                    // replaces an existing key here, never adds one.
                                                    if (data.statsMap.containsKey(target)) {
                                                        data.statsMap.put(target, value);
                                                    } else if (data.skillsMap.containsKey(target)) {
                                                        data.skillsMap.put(target, value);
                                                    } else {
                                                        // Nothing is written or synced on this path, and
                                                        // returning 0 marks the command as having had no
                                                        // effect.
                                                        context.getSource().sendFailure(
                                                                Component.literal("Unknown stat or skill: " + target));
                                                        return 0;
                                                    }

                                                    // Sent only after the map write so the client
                                                    // receives the new value; skipping it leaves the
                                                    // client showing the old number.
                                                    data.syncToClient(player);
                                                    // The false argument keeps the message from being
                                                    // broadcast to other operators.
                                                    context.getSource().sendSuccess(
                                                            () -> Component.literal(target + " set to " + value), false);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        .then(Commands.literal("barcap")
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    PlayerStatsData data = player.getData(ModAttachments.PLAYER_STATS.get());
                                    // Read-only, and barcap has no requires check, so any player
                                    // may run it.
                                    int cap = FoodBarLogic.getBarCapacity(data.statsMap);
                                    context.getSource().sendSuccess(
                                            () -> Component.literal("Current bar capacity: " + cap), false);
                                    return 1;
                                })
                        )
                        .then(Commands.literal("addfood").requires(source -> source.hasPermission(2))
                                .then(Commands.argument("stat", StringArgumentType.string())
                                        .then(Commands.argument("amount", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // Kept as typed for the reply text, while the map
                                                    // check and the progress entry both use the
                                                    // lowercased form.
                                                    String stat = StringArgumentType.getString(context, "stat");
                                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                                    PlayerStatsData data = player.getData(ModAttachments.PLAYER_STATS.get());

                                                    if (!data.statsMap.containsKey(stat.toLowerCase())) {
                                                        context.getSource().sendFailure(
                                                                Component.literal("Unknown stat: " + stat));
                                                        return 0;
                                                    }

                                                    // Wraps the single stat–amount pair in a one-element
                                                    // list, the shape addFoodProgress accepts.
                                                    data.addFoodProgress(List.of(
                                                            new FoodProgressRegistry.StatAmount(stat.toLowerCase(), amount)
                                                    ));
                                                    data.syncToClient(player);
                                                    context.getSource().sendSuccess(
                                                            () -> Component.literal("Added " + amount + " food progress to " + stat), false);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        .then(Commands.literal("resetfood").requires(source -> source.hasPermission(2))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    PlayerStatsData data = player.getData(ModAttachments.PLAYER_STATS.get());
                                    // Empties the progress map whatever it holds; statsMap and
                                    // skillsMap are left untouched.
                                    data.foodBarProgress.clear();
                                    data.syncToClient(player);
                                    context.getSource().sendSuccess(
                                            () -> Component.literal("Food bar reset."), false);
                                    return 1;
                                })
                        )
        );
    }
}
