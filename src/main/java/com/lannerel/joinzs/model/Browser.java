package com.lannerel.joinzs.model;

/**
 * A viewer of a project: the same fields as Attention.
 */
public class Browser extends Attention {
}
