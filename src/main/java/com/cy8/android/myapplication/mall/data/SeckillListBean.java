package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

/**
 * A product package on sale: its price (a string) and the package it holds.
 */
public class SeckillListBean implements Serializable {
    public int tb_id;
    public int spu_id;
    public String price;
    public ProductPackageBean productPackage;

    /**
     * pics is one picture; simul_quantity how many can be held at once; output the candy yield.
     */
    public static class ProductPackageBean implements Serializable {
        public String name;
        public String pics;
        public int simul_quantity;
        public String output;
        public String details;
    }
}
