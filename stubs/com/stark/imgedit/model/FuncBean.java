package com.stark.imgedit.model;

/** Stand-in for an outside image editor's tool entry: its id and name (the icon is not kept). */
public class FuncBean {

    private final int func;
    private final String name;

    public FuncBean(int func, String name, int icon) {
        this.func = func;
        this.name = name;
    }

    public int getFunc() {
        return func;
    }

    public String getName() {
        return name;
    }
}
