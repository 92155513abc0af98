/*
 * Collects the parts of a query as public lists and flags: sources with aliases, criteria,
 * ordering, grouping, paging and count mode. Setters return this so calls can be chained. The add
 * methods append to paired lists together so index i always describes one entry. Writing to the
 * public lists directly can break that pairing.
 */
package com.base.common.model;

import java.util.ArrayList;

public class QueryBuilder {
    //排序用
    public final String ORDER_ASC = "ASC";
    public final String ORDER_DESC = "DESC";

    public QueryBuilder(String alias) {
        this.alias = alias;
    }

    //默认的查询所使用的别名，从外界传入
    public String alias = "";

    //查询者是否仅仅计算结果记录数量
    public boolean countMode = false;
    public QueryBuilder setCountMode(boolean countMode) {
        this.countMode = countMode;
        return this;
    }

    //是否分页查询
    public boolean pageMode = false;
    //分页时，预计跳过前面多少数据，之后开始获取数据
    public int firstResult = -1;
    //分页时，预计获取多少结果
    public int maxResult = -1;
    /**
     * A negative first result is clamped to 0, and paging is recorded only when maxResult is
     * positive. So setPage(-5, 20) stores 0 and 20 and turns pageMode on. setPage(10, 0) leaves
     * every paging field unchanged.
     */
    public QueryBuilder setPage(int firstResult,int maxResult) {
        if (firstResult<0) firstResult = 0;
        if ((maxResult>0) && (firstResult>=0)) {
            pageMode = true;
            this.firstResult = firstResult;
            this.maxResult = maxResult;
        }
        return this;
    }

    //需要查询的表，名称用对象名称
    public ArrayList<String> fromTable = new ArrayList<>();
    //需要查询的表的别名，与前面一一对应。
    public ArrayList<String> fromAlias = new ArrayList<>();
    //获取查询结果时，这个对象是否返回给前台，
    public ArrayList<Boolean> fromReturnBack = new ArrayList<>();

    /**
     * Appends to all three from-lists at once, so each index pairs a table with its alias and
     * return flag.
     */
    public QueryBuilder addFrom(String ObjectName,String alias,boolean returnBack) {
        fromTable.add(ObjectName);
        fromAlias.add(alias);
        fromReturnBack.add(returnBack);
        return this;
    }

    //结果集需要排序的字段和排序方式，与下面一一对应
    public ArrayList<String> orderColumn = new ArrayList<>();
    //排序方式
    public ArrayList<String> orderMode = new ArrayList<>();
    //使用某些字段排序，并顺序
    public QueryBuilder addOrderASC(String orderColumn) {
        this.orderColumn.add(orderColumn);
        this.orderMode.add(ORDER_ASC);
        return this;
    }

    //使用某些字段排序，并逆序
    public QueryBuilder addOrderDESC(String orderColumn) {
        this.orderColumn.add(orderColumn);
        this.orderMode.add(ORDER_DESC);
        return this;
    }

    //结果集需要按照某些字段分组
    public ArrayList<String> groupColumn = new ArrayList<>();

    //使用某些字段分组
    public QueryBuilder addGroup(String groupColumn) {
        this.groupColumn.add(groupColumn);
        return this;
    }

    // 复杂的查询条件，通用的方式
    public ArrayList<Criterion> criterion = new ArrayList<>();
    public QueryBuilder addExpression(Criterion e){
        criterion.add(e);
        return this;
    }
}
