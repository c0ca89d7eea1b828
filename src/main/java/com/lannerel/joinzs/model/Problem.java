/*
 * A read-only pair of a problem string and its solution string.
 */
package com.lannerel.joinzs.model;

public class Problem {
    private String problem;
    private String solution;

    public String getProblem() { return problem; }

    public String getSolution() { return solution; }
}
