/*
 * Supplies fixed, in-memory filter choices. getParameters returns flat label and value lists keyed
 * by a group id. getConditionTypes returns named groups of conditions. getConditionName maps a
 * group and value back to a label. Each call builds new lists, and unknown ids give an empty list
 * or an empty string, never null. The labels in getConditionName repeat those in getParameters for
 * groups 1002 to 1004, so the two must change together.
 */
package com.lannerel.joinzs.api;

import com.lannerel.joinzs.model.Condition;
import com.lannerel.joinzs.model.ConditionType;
import com.lannerel.joinzs.model.Parameter;

import java.util.ArrayList;
import java.util.List;

public class FilterOptions {
    /**
     * Returns the choices for a group id in display order. Ids other than 1000 to 1006 match no
     * case and give an empty list. Values repeat across groups, so a value only has meaning
     * together with its group id.
     */
    public static List<Parameter> getParameters(int id) {
        List<Parameter> parameters = new ArrayList<>();
        switch (id) {
            case 1000:
                // Group 1000 counts from 0, while the single choice in group 1001 has value 1, so
                // the same value can mean different choices in different groups.
                parameters.add(new Parameter("企业增值税专用发票", 0));
                parameters.add(new Parameter("企业增值税普通发票", 1));
                parameters.add(new Parameter("组织增值税普通发票", 2));
                break;
            case 1001:
                parameters.add(new Parameter("增值税普通发票", 1));
                break;
            case 1002:
                parameters.add(new Parameter("股权融资", 1));
                parameters.add(new Parameter("债权融资", 2));
                parameters.add(new Parameter("定向融资", 3));
                parameters.add(new Parameter("可转债权", 4));
                break;
            case 1003:
                parameters.add(new Parameter("租赁", 1));
                parameters.add(new Parameter("购买", 2));
                parameters.add(new Parameter("先租后买", 3));
                parameters.add(new Parameter("代建", 4));
                parameters.add(new Parameter("自建", 5));
                break;
            case 1004:
                // In group 1004 each value equals the month count in its label, so values 2, 4, 5
                // and 7 to 11 are skipped; getConditionName uses the same four values.
                parameters.add(new Parameter("1个月", 1));
                parameters.add(new Parameter("3个月", 3));
                parameters.add(new Parameter("6个月", 6));
                parameters.add(new Parameter("12个月", 12));
                break;
            case 1005:
                // Values run 1 to 10 in label order; most of these labels appear again without
                // values in the second condition group of getConditionTypes.
                parameters.add(new Parameter("智能制造", 1));
                parameters.add(new Parameter("新能源", 2));
                parameters.add(new Parameter("新材料", 3));
                parameters.add(new Parameter("智能物流", 4));
                parameters.add(new Parameter("汽车零部件", 5));
                parameters.add(new Parameter("机器人", 6));
                parameters.add(new Parameter("生物工程", 7));
                parameters.add(new Parameter("大健康", 8));
                parameters.add(new Parameter("物联网", 9));
                parameters.add(new Parameter("软件开发", 10));
                break;
            case 1006:
                // The first choice uses -1 while the rest count from 0, so a value here cannot be
                // used as a list index.
                parameters.add(new Parameter("智能排序", -1));
                parameters.add(new Parameter("按投资规模排序", 0));
                parameters.add(new Parameter("按融资规模排序", 1));
                parameters.add(new Parameter("按时间排序", 2));
                break;
        }
        return parameters;
    }

    /**
     * Only id 2000 has data: it returns five condition types in a fixed order, each with its own
     * new list of children. Any other id gives an empty list.
     */
    public static List<ConditionType> getConditionTypes(int id) {
        List<ConditionType> conditionTypes = new ArrayList<>();
        switch (id) {
            case 2000:
                List<Condition> children1 = new ArrayList<>();
                // -1 marks the unrestricted first choice. The other values are amounts in units of
                // ten thousand yuan, e.g. the one-hundred-million label maps to 10000 and the
                // fifty-hundred-million label maps to 500000.
                children1.add(new Condition("不限", -1));
                children1.add(new Condition("3000万元", 3000));
                children1.add(new Condition("5000万元", 5000));
                children1.add(new Condition("1亿元", 10000));
                children1.add(new Condition("5亿元", 50000));
                children1.add(new Condition("10亿元", 100000));
                children1.add(new Condition("30亿元", 300000));
                children1.add(new Condition("50亿元", 500000));
                ConditionType conditionType1 = new ConditionType();
                conditionType1.setName("总投资范围");
                conditionType1.setChildren(children1);
                conditionTypes.add(conditionType1);

                List<Condition> children2 = new ArrayList<>();
                // These children use the label-only Condition constructor, so their value is
                // whatever that constructor assigns, unlike the numbered groups around them.
                children2.add(new Condition("不限"));
                children2.add(new Condition("智能制作"));
                children2.add(new Condition("新能源"));
                children2.add(new Condition("新材料"));
                children2.add(new Condition("智能物流"));
                children2.add(new Condition("汽车零部件"));
                children2.add(new Condition("机器人"));
                children2.add(new Condition("生物工程"));
                children2.add(new Condition("大健康"));
                children2.add(new Condition("物联网"));
                children2.add(new Condition("软件开发"));
                ConditionType conditionType2 = new ConditionType();
                conditionType2.setName("行业标签");
                conditionType2.setChildren(children2);
                conditionTypes.add(conditionType2);

                List<Condition> children3 = new ArrayList<>();
                // -1 again marks the unrestricted choice, and the rest count from 0 to 4 in
                // display order.
                children3.add(new Condition("不限", -1));
                children3.add(new Condition("工业用地", 0));
                children3.add(new Condition("厂房租赁", 1));
                children3.add(new Condition("厂房代建", 2));
                children3.add(new Condition("设备租赁", 3));
                children3.add(new Condition("办公场地", 4));
                ConditionType conditionType3 = new ConditionType();
                conditionType3.setName("落地需求");
                conditionType3.setChildren(children3);
                conditionTypes.add(conditionType3);

                List<Condition> children4 = new ArrayList<>();
                // Also label-only, like the second group.
                children4.add(new Condition("不限"));
                children4.add(new Condition("私营·民营企业"));
                children4.add(new Condition("外商独资·外企办事处"));
                children4.add(new Condition("中外合资（合资·合作）"));
                children4.add(new Condition("国有企业"));
                children4.add(new Condition("国有控股企业"));
                children4.add(new Condition("国内上市企业"));
                children4.add(new Condition("政府机关/非盈利机构"));
                children4.add(new Condition("事业单位"));
                ConditionType conditionType4 = new ConditionType();
                conditionType4.setName("企业性质");
                conditionType4.setChildren(children4);
                conditionTypes.add(conditionType4);

                List<Condition> children5 = new ArrayList<>();
                children5.add(new Condition("不限", -1));
                // Each value equals the head count in its label; -1 is the unrestricted choice.
                children5.add(new Condition("50人", 50));
                children5.add(new Condition("100人", 100));
                children5.add(new Condition("300人", 300));
                children5.add(new Condition("500人", 500));
                children5.add(new Condition("1000人", 1000));
                ConditionType conditionType5 = new ConditionType();
                conditionType5.setName("企业规模");
                conditionType5.setChildren(children5);
                conditionTypes.add(conditionType5);

                break;
        }
        return conditionTypes;
    }

    /**
     * Reverse lookup from a group and value to a label, for groups 1002, 1003 and 1004 only. Any
     * other group, or a value not listed in its group, gives the empty string, e.g. (1004, 6)
     * gives the six-month label but (1004, 2) gives "".
     */
    public static String getConditionName(int groupId, int value) {
        String condition = "";
        switch (groupId) {
            case 1002:
                switch (value) {
                    case 1:
                        condition = "股权融资";
                        break;
                    case 2:
                        condition = "债权融资";
                        break;
                    case 3:
                        condition = "定向融资";
                        break;
                    case 4:
                        condition = "可转债权";
                        break;
                }
                break;
            case 1003:
                switch (value) {
                    case 1:
                        condition = "租赁";
                        break;
                    case 2:
                        condition = "购买";
                        break;
                    case 3:
                        condition = "先租后买";
                        break;
                    case 4:
                        condition = "代建";
                        break;
                    case 5:
                        condition = "自建";
                        break;
                }
                break;
            case 1004:
                switch (value) {
                    case 1:
                        condition = "1个月";
                        break;
                    case 3:
                        condition = "3个月";
                        break;
                    case 6:
                        condition = "6个月";
                        break;
                    case 12:
                        condition = "12个月";
                        break;
                }
                break;
            default:
                condition = "";
                break;
        }
        return condition;
    }
}
