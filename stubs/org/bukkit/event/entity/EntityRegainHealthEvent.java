// Stand-in for Bukkit's EntityRegainHealthEvent: an entity is about to regain health.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityRegainHealthEvent extends EntityEvent {
    public enum RegainReason { SATIATED, MAGIC }

    private final RegainReason reason;

    public EntityRegainHealthEvent(Entity entity, RegainReason reason) {
        super(entity);
        this.reason = reason;
    }

    public RegainReason getRegainReason() { return reason; }
}
