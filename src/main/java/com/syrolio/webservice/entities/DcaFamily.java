/*
 * Holds a policy's family member list and its count of free slots, and reports whether the
 * policy's primary member is still unverified.
 */
package com.syrolio.webservice.entities;

import com.syrolio.helpers.CollectionUtil;

import java.io.Serializable;
import java.util.List;

public class DcaFamily extends DcaResponseResult implements Serializable {

    private List<DcaFamilyMember> familyMembers;
    private int availableSlotsOnPolicy;

    public DcaFamily(List<DcaFamilyMember> familyMembers, int availableSlotsOnPolicy) {
        this.familyMembers = familyMembers;
        this.availableSlotsOnPolicy = availableSlotsOnPolicy;
    }

    /**
     * First filters the members down to primaries; more than one primary throws an
     * IllegalStateException listing them. It returns true only when exactly one primary exists and
     * it is unverified. For example, a single primary with status Verified leaves the second
     * filter with 0 entries, giving false, and no primary at all also gives false.
     */
    public boolean isPrimaryUnverified() {
        List<DcaFamilyMember> primaries = CollectionUtil.filter(familyMembers, DcaFamilyMember::isPrimary);
        if (primaries.size() > 1) {
            throw new IllegalStateException("There can only be one primary patient!" + primaries);
        }
        return CollectionUtil.filter(primaries, DcaFamilyMember::isUnverified).size() == 1;
    }

    public DcaFamily() {
    }

    public int getAvailableSlotsOnPolicy() {
        return availableSlotsOnPolicy;
    }

    public List<DcaFamilyMember> getFamilyMembers() {
        return familyMembers;
    }
}
