// Stand-in of Minecraft's LivingEntity: attributes, health, damage and the player credited with a kill.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private float health;
    private LivingEntity killCredit;

    public LivingEntity(Level level) {
        super(level);
        for (Attribute attribute : Attributes.ALL) attributes.put(attribute, new AttributeInstance(attribute));
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public Map<Attribute, AttributeInstance> getAttributes() {
        return attributes;
    }

    public float getHealth() {
        return health;
    }

    /** Kept between 0 and the max health. */
    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public LivingEntity getKillCredit() {
        return killCredit;
    }

    public void setKillCredit(LivingEntity killCredit) {
        this.killCredit = killCredit;
    }

    /** Posts the incoming damage to the game bus and takes what it leaves; returns the damage taken. */
    public float hurt(DamageSource source, float amount) {
        // Unlike the game, where hurt returns a boolean and damage passes through armour,
        // invulnerability time and death handling, this stub only posts the event, subtracts what
        // it leaves and returns that amount.
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        setHealth(health - event.getAmount());
        return event.getAmount();
    }
}
