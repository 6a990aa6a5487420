/*
 * Immutable holder for one success case: an id, a name and a description. All three are set once
 * in the constructor with no null checks, and no setters exist.
 */
package com.zennotor.common.model.teacherpagemodel;

/** A success case a teacher shows. */
public class SuccessSample {
    private final String caseId;
    private final String caseName;
    private final String caseDescription;

    public SuccessSample(String caseId, String caseName, String caseDescription) {
        this.caseId = caseId;
        this.caseName = caseName;
        this.caseDescription = caseDescription;
    }

    public String getCaseId() { return caseId; }
    public String getCaseName() { return caseName; }
    public String getCaseDescription() { return caseDescription; }
}
