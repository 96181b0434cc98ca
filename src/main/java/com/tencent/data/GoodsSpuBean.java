/*
 * Serializable goods summary with an id, a name, a price as text, an intro and a list of picture
 * strings.
 */
package com.tencent.data;

import java.io.Serializable;
import java.util.List;

public class GoodsSpuBean implements Serializable {
    public int id;
    public String name;
    public String price;
    public String intro;
    public List<String> pics;
}
