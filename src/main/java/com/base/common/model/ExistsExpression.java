/*
 * Renders a correlated subquery test: an EXISTS clause over one object and alias, with another
 * Criterion nested as its WHERE condition. The SQL text, the log text and the bind values all come
 * from that same inner criterion, so they stay aligned with one another.
 */
package com.base.common.model;

/**
 * 模型实现对象IF接口的EXISTS操作
 * 实例生成使用Expression.exists(String objectName, String alias, Criterion expression)来创建
 * 模拟出数据表关联查询方式
 * 生成的语句形如：EXISTS(FROM objectName alias WHERE expression )
 */
public class ExistsExpression extends AbstractCriterion {

    /**
     * 查询的对象或表
     */
    public String objectName;
    /**
     * 别名，用于查询出来作为from 对象使用
     */
    public String alias;
    /**
     * 子查询的各种条件，一般嵌套使用
     * <pre>
     *               Expression.and(
     *                                    Expression.equalProperty("d.setID","s.setID"),
     *                                    Expression.equal("s.setID", requestID )
     *                            )
     * </pre>
     */
    public Criterion expression;

    public ExistsExpression(String objectName, String alias, Criterion expression) {
        this.objectName = objectName;
        this.alias = alias;
        this.expression = expression;
    }

    /**
     * The alias is written right after the object name so the inner condition can refer to it, as
     * in d.setID=s.setID; a null expression throws NullPointerException here.
     */
    public StringBuffer	toSqlString() throws Exception {
        return new StringBuffer()
                .append("EXISTS(FROM ")
                .append(objectName)
                .append(" ")
                .append(alias)
                .append(" WHERE ")
                .append(expression.toSqlString())
                .append(" )");
    }

    /**
     * Mirrors toSqlString but asks the inner criterion for its log form.
     */
    public StringBuffer toLogString() throws Exception {
        return new StringBuffer()
                .append("EXISTS(FROM ")
                .append(objectName)
                .append(" ")
                .append(alias)
                .append(" WHERE ")
                .append(expression.toLogString())
                .append(" )");
    }

    /**
     * The subquery adds no values of its own, so its bind values are exactly the inner
     * criterion's, in the order of its ? marks.
     */
    public Object[] getValues() throws Exception {
        return expression.getValues();
    }
}
