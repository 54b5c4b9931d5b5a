package com.syrolio.models.health_review;

/**
 * A health concern the patient can tick for a health review; it shows as its name.
 */
public class HealthConcernItem {
    private final int id;
    private final String name;

    public HealthConcernItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }

    @Override
    public String toString() {
        return name;
    }
}
