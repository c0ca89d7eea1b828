/*
 * Empty class with no fields or methods; it carries no data of its own.
 */
package com.lannerel.joinzs.model;

public class CodeBean {
}
