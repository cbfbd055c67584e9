package com.dorvoza.readawrite;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.ArticleItemInfoMergeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout resource id to an internal index from 1 to 965. The initial capacity matches
     * that count so filling the table needs no regrowth.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(965);

    /**
     * Fills internal indices 501 to 965, the upper half of the lookup table. Keys rise by one
     * through index 907, after which gaps appear (for example 2131559477 is followed by
     * 2131559479), so keys cannot be derived from the index by offset and each pair must be kept
     * as listed. Indices must stay unique and contiguous because getDataBinder picks the helper
     * from the index alone.
     */
    private static void putLayoutIndices501To965() {
        SparseIntArray ids = DataBinderMapperImpl.layoutIdLookup;
        ids.put(2131559071, 501);
        ids.put(2131559072, 502);
        ids.put(2131559073, 503);
        ids.put(2131559074, 504);
        ids.put(2131559075, 505);
        ids.put(2131559076, 506);
        ids.put(2131559077, 507);
        ids.put(2131559078, 508);
        ids.put(2131559079, 509);
        ids.put(2131559080, 510);
        ids.put(2131559081, 511);
        ids.put(2131559082, 512);
        ids.put(2131559083, 513);
        ids.put(2131559084, 514);
        ids.put(2131559085, 515);
        ids.put(2131559086, 516);
        ids.put(2131559087, 517);
        ids.put(2131559088, 518);
        ids.put(2131559089, 519);
        ids.put(2131559090, 520);
        ids.put(2131559091, 521);
        ids.put(2131559092, 522);
        ids.put(2131559093, 523);
        ids.put(2131559094, 524);
        ids.put(2131559095, 525);
        ids.put(2131559096, 526);
        ids.put(2131559097, 527);
        ids.put(2131559098, 528);
        ids.put(2131559099, 529);
        ids.put(2131559100, 530);
        ids.put(2131559101, 531);
        ids.put(2131559102, 532);
        ids.put(2131559103, 533);
        ids.put(2131559104, 534);
        ids.put(2131559105, 535);
        ids.put(2131559106, 536);
        ids.put(2131559107, 537);
        ids.put(2131559108, 538);
        ids.put(2131559109, 539);
        ids.put(2131559110, 540);
        ids.put(2131559111, 541);
        ids.put(2131559112, 542);
        ids.put(2131559113, 543);
        ids.put(2131559114, 544);
        ids.put(2131559115, 545);
        ids.put(2131559116, 546);
        ids.put(2131559117, 547);
        ids.put(2131559118, 548);
        ids.put(2131559119, 549);
        ids.put(2131559120, 550);
        ids.put(2131559121, 551);
        ids.put(2131559122, 552);
        ids.put(2131559123, 553);
        ids.put(2131559124, 554);
        ids.put(2131559125, 555);
        ids.put(2131559126, 556);
        ids.put(2131559127, 557);
        ids.put(2131559128, 558);
        ids.put(2131559129, 559);
        ids.put(2131559130, 560);
        ids.put(2131559131, 561);
        ids.put(2131559132, 562);
        ids.put(2131559133, 563);
        ids.put(2131559134, 564);
        ids.put(2131559135, 565);
        ids.put(2131559136, 566);
        ids.put(2131559137, 567);
        ids.put(2131559138, 568);
        ids.put(2131559139, 569);
        ids.put(2131559140, 570);
        ids.put(2131559141, 571);
        ids.put(2131559142, 572);
        ids.put(2131559143, 573);
        ids.put(2131559144, 574);
        ids.put(2131559145, 575);
        ids.put(2131559146, 576);
        ids.put(2131559147, 577);
        ids.put(2131559148, 578);
        ids.put(2131559149, 579);
        ids.put(2131559150, 580);
        ids.put(2131559151, 581);
        ids.put(2131559152, 582);
        ids.put(2131559153, 583);
        ids.put(2131559154, 584);
        ids.put(2131559155, 585);
        ids.put(2131559156, 586);
        ids.put(2131559157, 587);
        ids.put(2131559158, 588);
        ids.put(2131559159, 589);
        ids.put(2131559160, 590);
        ids.put(2131559161, 591);
        ids.put(2131559162, 592);
        ids.put(2131559163, 593);
        ids.put(2131559164, 594);
        ids.put(2131559165, 595);
        ids.put(2131559166, 596);
        ids.put(2131559167, 597);
        ids.put(2131559168, 598);
        ids.put(2131559169, 599);
        ids.put(2131559170, 600);
        ids.put(2131559171, 601);
        ids.put(2131559172, 602);
        ids.put(2131559173, 603);
        ids.put(2131559174, 604);
        ids.put(2131559175, 605);
        ids.put(2131559176, 606);
        ids.put(2131559177, 607);
        ids.put(2131559178, 608);
        ids.put(2131559179, 609);
        ids.put(2131559180, 610);
        ids.put(2131559181, 611);
        ids.put(2131559182, 612);
        ids.put(2131559183, 613);
        ids.put(2131559184, 614);
        ids.put(2131559185, 615);
        ids.put(2131559186, 616);
        ids.put(2131559187, 617);
        ids.put(2131559188, 618);
        ids.put(2131559189, 619);
        ids.put(2131559190, 620);
        ids.put(2131559191, 621);
        ids.put(2131559192, 622);
        ids.put(2131559193, 623);
        ids.put(2131559194, 624);
        ids.put(2131559195, 625);
        ids.put(2131559196, 626);
        ids.put(2131559197, 627);
        ids.put(2131559198, 628);
        ids.put(2131559199, 629);
        ids.put(2131559200, 630);
        ids.put(2131559201, 631);
        ids.put(2131559202, 632);
        ids.put(2131559203, 633);
        ids.put(2131559204, 634);
        ids.put(2131559205, 635);
        ids.put(2131559206, 636);
        ids.put(2131559207, 637);
        ids.put(2131559208, 638);
        ids.put(2131559209, 639);
        ids.put(2131559210, 640);
        ids.put(2131559211, 641);
        ids.put(2131559212, 642);
        ids.put(2131559213, 643);
        ids.put(2131559214, 644);
        ids.put(2131559215, 645);
        ids.put(2131559216, 646);
        ids.put(2131559217, 647);
        ids.put(2131559218, 648);
        ids.put(2131559219, 649);
        ids.put(2131559220, 650);
        ids.put(2131559221, 651);
        ids.put(2131559222, 652);
        ids.put(2131559223, 653);
        ids.put(2131559224, 654);
        ids.put(2131559225, 655);
        ids.put(2131559226, 656);
        ids.put(2131559227, 657);
        ids.put(2131559228, 658);
        ids.put(2131559229, 659);
        ids.put(2131559230, 660);
        ids.put(2131559231, 661);
        ids.put(2131559232, 662);
        ids.put(2131559233, 663);
        ids.put(2131559234, 664);
        ids.put(2131559235, 665);
        ids.put(2131559236, 666);
        ids.put(2131559237, 667);
        ids.put(2131559238, 668);
        ids.put(2131559239, 669);
        ids.put(2131559240, 670);
        ids.put(2131559241, 671);
        ids.put(2131559242, 672);
        ids.put(2131559243, 673);
        ids.put(2131559244, 674);
        ids.put(2131559245, 675);
        ids.put(2131559246, 676);
        ids.put(2131559247, 677);
        ids.put(2131559248, 678);
        ids.put(2131559249, 679);
        ids.put(2131559250, 680);
        ids.put(2131559251, 681);
        ids.put(2131559252, 682);
        ids.put(2131559253, 683);
        ids.put(2131559254, 684);
        ids.put(2131559255, 685);
        ids.put(2131559256, 686);
        ids.put(2131559257, 687);
        ids.put(2131559258, 688);
        ids.put(2131559259, 689);
        ids.put(2131559260, 690);
        ids.put(2131559261, 691);
        ids.put(2131559262, 692);
        ids.put(2131559263, 693);
        ids.put(2131559264, 694);
        ids.put(2131559265, 695);
        ids.put(2131559266, 696);
        ids.put(2131559267, 697);
        ids.put(2131559268, 698);
        ids.put(2131559269, 699);
        ids.put(2131559270, 700);
        ids.put(2131559271, 701);
        ids.put(2131559272, 702);
        ids.put(2131559273, 703);
        ids.put(2131559274, 704);
        ids.put(2131559275, 705);
        ids.put(2131559276, 706);
        ids.put(2131559277, 707);
        ids.put(2131559278, 708);
        ids.put(2131559279, 709);
        ids.put(2131559280, 710);
        ids.put(2131559281, 711);
        ids.put(2131559282, 712);
        ids.put(2131559283, 713);
        ids.put(2131559284, 714);
        ids.put(2131559285, 715);
        ids.put(2131559286, 716);
        ids.put(2131559287, 717);
        ids.put(2131559288, 718);
        ids.put(2131559289, 719);
        ids.put(2131559290, 720);
        ids.put(2131559291, 721);
        ids.put(2131559292, 722);
        ids.put(2131559293, 723);
        ids.put(2131559294, 724);
        ids.put(2131559295, 725);
        ids.put(2131559296, 726);
        ids.put(2131559297, 727);
        ids.put(2131559298, 728);
        ids.put(2131559299, 729);
        ids.put(2131559300, 730);
        ids.put(2131559301, 731);
        ids.put(2131559302, 732);
        ids.put(2131559303, 733);
        ids.put(2131559304, 734);
        ids.put(2131559305, 735);
        ids.put(2131559306, 736);
        ids.put(2131559307, 737);
        ids.put(2131559308, 738);
        ids.put(2131559309, 739);
        ids.put(2131559310, 740);
        ids.put(2131559311, 741);
        ids.put(2131559312, 742);
        ids.put(2131559313, 743);
        ids.put(2131559314, 744);
        ids.put(2131559315, 745);
        ids.put(2131559316, 746);
        ids.put(2131559317, 747);
        ids.put(2131559318, 748);
        ids.put(2131559319, 749);
        ids.put(2131559320, 750);
        ids.put(2131559321, 751);
        ids.put(2131559322, 752);
        ids.put(2131559323, 753);
        ids.put(2131559324, 754);
        ids.put(2131559325, 755);
        ids.put(2131559326, 756);
        ids.put(2131559327, 757);
        ids.put(2131559328, 758);
        ids.put(2131559329, 759);
        ids.put(2131559330, 760);
        ids.put(2131559331, 761);
        ids.put(2131559332, 762);
        ids.put(2131559333, 763);
        ids.put(2131559334, 764);
        ids.put(2131559335, 765);
        ids.put(2131559336, 766);
        ids.put(2131559337, 767);
        ids.put(2131559338, 768);
        ids.put(2131559339, 769);
        ids.put(2131559340, 770);
        ids.put(2131559341, 771);
        ids.put(2131559342, 772);
        ids.put(2131559343, 773);
        ids.put(2131559344, 774);
        ids.put(2131559345, 775);
        ids.put(2131559346, 776);
        ids.put(2131559347, 777);
        ids.put(2131559348, 778);
        ids.put(2131559349, 779);
        ids.put(2131559350, 780);
        ids.put(2131559351, 781);
        ids.put(2131559352, 782);
        ids.put(2131559353, 783);
        ids.put(2131559354, 784);
        ids.put(2131559355, 785);
        ids.put(2131559356, 786);
        ids.put(2131559357, 787);
        ids.put(2131559358, 788);
        ids.put(2131559359, 789);
        ids.put(2131559360, 790);
        ids.put(2131559361, 791);
        ids.put(2131559362, 792);
        ids.put(2131559363, 793);
        ids.put(2131559364, 794);
        ids.put(2131559365, 795);
        ids.put(2131559366, 796);
        ids.put(2131559367, 797);
        ids.put(2131559368, 798);
        ids.put(2131559369, 799);
        ids.put(2131559370, 800);
        ids.put(2131559371, 801);
        ids.put(2131559372, 802);
        ids.put(2131559373, 803);
        ids.put(2131559374, 804);
        ids.put(2131559375, 805);
        ids.put(2131559376, 806);
        ids.put(2131559377, 807);
        ids.put(2131559378, 808);
        ids.put(2131559379, 809);
        ids.put(2131559380, 810);
        ids.put(2131559381, 811);
        ids.put(2131559382, 812);
        ids.put(2131559383, 813);
        ids.put(2131559384, 814);
        ids.put(2131559385, 815);
        ids.put(2131559386, 816);
        ids.put(2131559387, 817);
        ids.put(2131559388, 818);
        ids.put(2131559389, 819);
        ids.put(2131559390, 820);
        ids.put(2131559391, 821);
        ids.put(2131559392, 822);
        ids.put(2131559393, 823);
        ids.put(2131559394, 824);
        ids.put(2131559395, 825);
        ids.put(2131559396, 826);
        ids.put(2131559397, 827);
        ids.put(2131559398, 828);
        ids.put(2131559399, 829);
        ids.put(2131559400, 830);
        ids.put(2131559401, 831);
        ids.put(2131559402, 832);
        ids.put(2131559403, 833);
        ids.put(2131559404, 834);
        ids.put(2131559405, 835);
        ids.put(2131559406, 836);
        ids.put(2131559407, 837);
        ids.put(2131559408, 838);
        ids.put(2131559409, 839);
        ids.put(2131559410, 840);
        ids.put(2131559411, 841);
        ids.put(2131559412, 842);
        ids.put(2131559413, 843);
        ids.put(2131559414, 844);
        ids.put(2131559415, 845);
        ids.put(2131559416, 846);
        ids.put(2131559417, 847);
        ids.put(2131559418, 848);
        ids.put(2131559419, 849);
        ids.put(2131559420, 850);
        ids.put(2131559421, 851);
        ids.put(2131559422, 852);
        ids.put(2131559423, 853);
        ids.put(2131559424, 854);
        ids.put(2131559425, 855);
        ids.put(2131559426, 856);
        ids.put(2131559427, 857);
        ids.put(2131559428, 858);
        ids.put(2131559429, 859);
        ids.put(2131559430, 860);
        ids.put(2131559431, 861);
        ids.put(2131559432, 862);
        ids.put(2131559433, 863);
        ids.put(2131559434, 864);
        ids.put(2131559435, 865);
        ids.put(2131559436, 866);
        ids.put(2131559437, 867);
        ids.put(2131559438, 868);
        ids.put(2131559439, 869);
        ids.put(2131559440, 870);
        ids.put(2131559441, 871);
        ids.put(2131559442, 872);
        ids.put(2131559443, 873);
        ids.put(2131559444, 874);
        ids.put(2131559445, 875);
        ids.put(2131559446, 876);
        ids.put(2131559447, 877);
        ids.put(2131559448, 878);
        ids.put(2131559449, 879);
        ids.put(2131559450, 880);
        ids.put(2131559451, 881);
        ids.put(2131559452, 882);
        ids.put(2131559453, 883);
        ids.put(2131559454, 884);
        ids.put(2131559455, 885);
        ids.put(2131559456, 886);
        ids.put(2131559457, 887);
        ids.put(2131559458, 888);
        ids.put(2131559459, 889);
        ids.put(2131559460, 890);
        ids.put(2131559461, 891);
        ids.put(2131559462, 892);
        ids.put(2131559463, 893);
        ids.put(2131559464, 894);
        ids.put(2131559465, 895);
        ids.put(2131559466, 896);
        ids.put(2131559467, 897);
        ids.put(2131559468, 898);
        ids.put(2131559469, 899);
        ids.put(2131559470, 900);
        ids.put(2131559471, 901);
        ids.put(2131559472, 902);
        ids.put(2131559473, 903);
        ids.put(2131559474, 904);
        ids.put(2131559475, 905);
        ids.put(2131559476, 906);
        ids.put(2131559477, 907);
        ids.put(2131559479, 908);
        ids.put(2131559480, 909);
        ids.put(2131559481, 910);
        ids.put(2131559482, 911);
        ids.put(2131559483, 912);
        ids.put(2131559487, 913);
        ids.put(2131559488, 914);
        ids.put(2131559490, 915);
        ids.put(2131559493, 916);
        ids.put(2131559494, 917);
        ids.put(2131559495, 918);
        ids.put(2131559497, 919);
        ids.put(2131559498, 920);
        ids.put(2131559499, 921);
        ids.put(2131559501, 922);
        ids.put(2131559502, 923);
        ids.put(2131559503, 924);
        ids.put(2131559506, 925);
        ids.put(2131559507, 926);
        ids.put(2131559508, 927);
        ids.put(2131559509, 928);
        ids.put(2131559510, 929);
        ids.put(2131559511, 930);
        ids.put(2131559512, 931);
        ids.put(2131559514, 932);
        ids.put(2131559515, 933);
        ids.put(2131559516, 934);
        ids.put(2131559517, 935);
        ids.put(2131559518, 936);
        ids.put(2131559519, 937);
        ids.put(2131559520, 938);
        ids.put(2131559522, 939);
        ids.put(2131559523, 940);
        ids.put(2131559524, 941);
        ids.put(2131559525, 942);
        ids.put(2131559526, 943);
        ids.put(2131559527, 944);
        ids.put(2131559528, 945);
        ids.put(2131559529, 946);
        ids.put(2131559537, 947);
        ids.put(2131559538, 948);
        ids.put(2131559539, 949);
        ids.put(2131559541, 950);
        ids.put(2131559542, 951);
        ids.put(2131559543, 952);
        ids.put(2131559544, 953);
        ids.put(2131559545, 954);
        ids.put(2131559546, 955);
        ids.put(2131559547, 956);
        ids.put(2131559548, 957);
        ids.put(2131559549, 958);
        ids.put(2131559550, 959);
        ids.put(2131559551, 960);
        ids.put(2131559554, 961);
        ids.put(2131559555, 962);
        ids.put(2131559560, 963);
        ids.put(2131559561, 964);
        ids.put(2131559562, 965);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below; the order of the list is the order they
        // are returned to the caller.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.linecorp.almerio.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown layout id yields 0 and
        // falls through to the null return below; that is why the internal indices are numbered
        // from 1 and 0 is never a valid index.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Only positive indices are treated as known layouts; this also guards against the 0
        // default for ids absent from the table.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A mapped layout whose root view has no tag cannot be told apart from a view inflated
            // outside data binding, so this fails loudly instead of returning null; unmapped
            // layouts never reach this check.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each helper handles one block of 50 internal layout indices.
            switch((localizedLayoutId - 1) / 50) {
                case  0:
                    return getDataBinderForIndices1To50(bindingComponent, view, localizedLayoutId, tag);
                case  1:
                    return getDataBinderForIndices51To100(bindingComponent, view, localizedLayoutId, tag);
                case  2:
                    return getDataBinderForIndices101To150(bindingComponent, view, localizedLayoutId, tag);
                case  3:
                    return getDataBinderForIndices151To200(bindingComponent, view, localizedLayoutId, tag);
                case  4:
                    return getDataBinderForIndices201To250(bindingComponent, view, localizedLayoutId, tag);
                case  5:
                    return getDataBinderForIndices251To300(bindingComponent, view, localizedLayoutId, tag);
                case  6:
                    return getDataBinderForIndices301To350(bindingComponent, view, localizedLayoutId, tag);
                case  7:
                    return getDataBinderForIndices351To400(bindingComponent, view, localizedLayoutId, tag);
                case  8:
                    return getDataBinderForIndices401To450(bindingComponent, view, localizedLayoutId, tag);
                case  9:
                    return getDataBinderForIndices451To500(bindingComponent, view, localizedLayoutId, tag);
                case  10:
                    return getDataBinderForIndices501To550(bindingComponent, view, localizedLayoutId, tag);
                case  11:
                    return getDataBinderForIndices551To600(bindingComponent, view, localizedLayoutId, tag);
                case  12:
                    return getDataBinderForIndices601To650(bindingComponent, view, localizedLayoutId, tag);
                case  13:
                    return getDataBinderForIndices651To700(bindingComponent, view, localizedLayoutId, tag);
                case  14:
                    return getDataBinderForIndices701To750(bindingComponent, view, localizedLayoutId, tag);
                case  15:
                    return getDataBinderForIndices751To800(bindingComponent, view, localizedLayoutId, tag);
                case  16:
                    return getDataBinderForIndices801To850(bindingComponent, view, localizedLayoutId, tag);
                case  17:
                    return getDataBinderForIndices851To900(bindingComponent, view, localizedLayoutId, tag);
                case  18:
                    return getDataBinderForIndices901To950(bindingComponent, view, localizedLayoutId, tag);
                case  19:
                    return getDataBinderForIndices951To1000(bindingComponent, view, localizedLayoutId, tag);
                // Only reachable for an index above 1000, which the table never holds since it
                // stops at 965; such an index would return null instead of throwing.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId) {
        // A null or empty view array returns null before the lookup, so view[0] below is only read
        // when at least one view exists.
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The multi-view overload only knows internal index 27; every other mapped layout
            // falls out of the switch and returns null, so it must not be used to inflate
            // single-root layouts.
            switch(localizedLayoutId) {
                case  27:
                    // The tag comes from the first root view only, and must match the exact string
                    // including the "_0" suffix; any other non-null tag is rejected with an
                    // exception, not a null return.
                    if ("layout/article_item_info_merge_0".equals(tag)) {
                        return new ArticleItemInfoMergeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for article_item_info_merge is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for a tag that is not in the table, so
        // callers cannot tell the two apart.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        // Unboxing is guarded here because HashMap.get returns null for an unknown tag.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class: the map is built on first use of getLayoutId, not when DataBinderMapperImpl
     * itself loads, because a nested class is initialized only when first accessed.
     */
    private static class LayoutIdLookup {

        /**
         * Initial capacity 973 for the tag-to-id map is sized a little above the 965 layout
         * indices.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(973);

        static {
            // Both fill steps run once, inside class initialization, so the map is fully built
            // before any reader sees it and is not modified afterwards.
            fillLayoutPaths();
            fillLayoutIds();
        }
    }
}
