package com.peltaren.uschool.model.businessmoudle;

import java.io.Serializable;

/** A homework entry of a GroupBusinessModel. */
public class HomeWorkBussinessMoudle implements Serializable {
    private static final long serialVersionUID = 1L;
}
