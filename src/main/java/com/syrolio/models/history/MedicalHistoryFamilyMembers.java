/*
 * List row of type FAMILY_MEMBERS holding one member's image string, name and primary-user flag,
 * all filled through setters after construction.
 */
package com.syrolio.models.history;

public class MedicalHistoryFamilyMembers implements MedicalHistoryListItem {

    //region Private Members

    private String image;
    private String name;
    /**
     * Defaults to false, so isPrimaryUser reports false unless setPrimaryUser(true) is called.
     */
    private boolean isPrimaryUser;

    //endregion

    //region Public Methods

    @Override
    public MedicalHistoryListItemType getType() {
        return MedicalHistoryListItemType.FAMILY_MEMBERS;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isPrimaryUser() {
        return isPrimaryUser;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryUser(boolean primaryUser) {
        isPrimaryUser = primaryUser;
    }

    //endregion
}
