package com.peltaren.uschool.activities.editprofile;

/**
 * Edit profile Contract
 */
public interface ProfileContract {
    /**
     * Model declares no members, so implementers take on no obligations.
     */
    interface Model{
    }
}
