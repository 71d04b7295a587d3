package beltanix.perkup.skills;

/**
 * Immutable definition of a game skill.
 */
public record SkillDefinition(String id, String displayName, String description) {}
