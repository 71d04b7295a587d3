/*
 * Registers the player_stats attachment type under the perkup namespace. Players without stored
 * data get a fresh PlayerStatsData from the default supplier, and the data is saved through
 * PlayerStatsData.CODEC.
 */
package beltanix.perkup.stats;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "perkup");

    private static final Supplier<PlayerStatsData> DEFAULT_STATS_SUPPLIER = () -> new PlayerStatsData();

    /**
     * copyOnDeath carries the data over to the respawned player, so stats survive death.
     */
    public static final Supplier<AttachmentType<PlayerStatsData>> PLAYER_STATS =
            ATTACHMENT_TYPES.register("player_stats",
                    () -> AttachmentType.builder(DEFAULT_STATS_SUPPLIER)
                            .serialize(PlayerStatsData.CODEC)
                            .copyOnDeath()
                            .build());
}
