/*
 * Splits a hand of card values into groups for picking plays, and works out which cards are left
 * after a chosen play. sortCard reads the hand through GameLogic.getCard and groups runs of equal
 * values by count. From those groups it finds sequences of singles, pairs and triples. remnantcard
 * expands the play held in ct_choice into chosen values (card_choice) and hand indexes
 * (selectedcard), takes those values out of card_all to build card_remnant, and then regroups the
 * remnant with sortCard. The grouping arrays are shared state that every sortCard call clears and
 * refills.
 */
package com;

import java.util.Vector;

public class CardMethod {
       /**
        * card_num[n] gets a value once for each run of n equal adjacent cards, so index 1 holds
        * singles and 4 holds four of a kind; sortCard also puts 16 in index 5 when 16 and 17 are
        * both held as singles.
        */
       public Vector[] card_num = new Vector[6];//单独的每张牌对应的牌值
       /**
        * shunzi[m] holds the lowest value of every run of 5+m consecutive distinct values.
        */
       public Vector[] shunzi = new Vector[8];
       /**
        * liandui[m] holds the lowest value of every run of 3+m consecutive values held at least
        * twice.
        */
       public Vector[] liandui = new Vector[8];
       /**
        * liansan[m] holds the lowest value of every run of 2+m consecutive values held at least
        * three times.
        */
       public Vector[] liansan = new Vector[5];
       public CardType ct_choice = null;
       /**
        * Values of the chosen play, added by remnantcard and used up one by one as matching cards
        * are taken out of card_all.
        */
       public Vector card_choice = new Vector();
       public Vector card_all = new Vector();
       public Vector card_remnant = new Vector();
       /**
        * Positions in card_all of the chosen cards, worked out with getIndex.
        */
       public Vector selectedcard = new Vector();
       /**
        * card_all keeps the caller's vector itself. With no play, card_remnant starts as an
        * element-by-element copy of the whole hand.
        */
       public CardMethod(CardType ct, Vector cards){
           for(int j = 0; j < card_num.length; j++){
        	   card_num[j] = new Vector();
           }
           for(int j = 0; j < shunzi.length; j++){
	          shunzi[j] = new Vector();
           }
           for(int j = 0; j < liandui.length; j++){
	          liandui[j] = new Vector();
           }
           for(int j = 0; j < liansan.length; j++){
	          liansan[j] = new Vector();
           }
           card_choice = new Vector();
           card_all = new Vector();
           card_remnant = new Vector();
           ct_choice = ct;
		   card_all = cards;
		   selectedcard = new Vector();
		   if(ct==null){
		   for( int i = 0; i < cards.size(); i++){
			   card_remnant.addElement(cards.elementAt(i));			   
		   }
		   }
       }
       /**
        * Sets up only the grouping arrays; the other fields keep their field initializers.
        */
       public CardMethod(){
           for(int j = 0; j < card_num.length; j++){
        	   card_num[j] = new Vector();
           }
           for(int j = 0; j < shunzi.length; j++){
	          shunzi[j] = new Vector();
           }
           for(int j = 0; j < liandui.length; j++){
	          liandui[j] = new Vector();
           }
           for(int j = 0; j < liansan.length; j++){
	          liansan[j] = new Vector();
           }
       }
       /**
        * Equal values must sit next to each other in cards, because runs are found only among
        * adjacent entries.
        */
       public void sortCard(Vector cards){
    	   //循环遍历用户的牌,将每张牌的牌点低到取出来
           int card,card1,same;
           int tmp=0;
           // 重新分组前清掉上一次的结果
           for(int j = 0; j < card_num.length; j++) card_num[j].removeAllElements();
           for(int j = 0; j < shunzi.length; j++) shunzi[j].removeAllElements();
           for(int j = 0; j < liandui.length; j++) liandui[j].removeAllElements();
           for(int j = 0; j < liansan.length; j++) liansan[j].removeAllElements();
    	   // Steps past the whole run at once. For example, 5,5,5,8 puts 5 in card_num[3] and 8 in
    	   // card_num[1].
    	   for(int i = 0; i < cards.size(); i = i + same){
    		   card =  GameLogic.getCard(cards,i);
    		   same = 1;//假设没有相同的
    		   if(i + same >= cards.size()){//最后一张,直接记录
    		     }else{
		    		 do{
			    		 card1 =  GameLogic.getCard(cards,i + same);//该牌与前面的牌点进行比较
			    		 if(card == card1){//如果和前面的牌一样
			    			 same++;//纪录相同的牌
			    		 }else{
			    			 break;
			    		 }
		    		 }while(i + same < cards.size());
    		   }

    		   //记录这个牌点有相同的牌,或着相同的只有单张
    		   card_num[same].addElement(new Integer(card));
    	   }
    	   	// Counts how many of the singles are 16 or 17.
    	   	for(int i = 0; i < card_num[1].size(); i++){
    		   card =  GameLogic.getCard(card_num[1],i);
    		   if(card == 16 || card == 17){
    			   tmp++;
    		   }
    	   	}
    	   	if(tmp ==2){
    	   		card_num[5].addElement(new Integer(16));
    	   	}
    	   	// v[m] collects, in ascending order, every value held at least m+1 times, leaving out
    	   	// 15, 16 and 17. So v[0] feeds single sequences, v[1] pair sequences and v[2] triple
    	   	// sequences.
    	   	Vector[] v = new Vector[3];
    	   	for(int m = 0; m < 3;m++){
    	   		v[m] = new Vector();
    	   		for(int i = m+1 ; i < 5 ; i++ ){
    	   			if(card_num[i].size()>0){
	    	   			for(int j = 0; j < card_num[i].size(); j++){
	    	    		   card =  GameLogic.getCard(card_num[i],j);
	    	    		   if(card != 15 && card != 16 && card != 17){
		    	    		   int k;
		    	    		   // Finds the first slot whose value is greater than card, which
		    	    		   // keeps v[m] sorted.
		    	    		   for(k = 0; k < v[m].size() && card >= GameLogic.getCard(v[m], k); k++);	
		    	       		       v[m].insertElementAt(card_num[i].elementAt(j),k);
	        	    	   }
	        	   	    }
    	   			}
        	   	  }
        	   	}
    	   	// For each length 5+m, every start i is checked against the next 4+m entries. For
    	   	// example, v[0]=3,4,5,6,7,8 gives shunzi[0]={3,4} and shunzi[1]={3}.
    	   	if(v[0].size() > 0){
    	   	 for(int m = 0; m < shunzi.length ;m++){
    	   		// The bound keeps i+4+m within v[0], so a full-length window always fits.
    	   		for(int i = 0; i < v[0].size() - (4 + m); i++){
		    				int tmpcard =  GameLogic.getCard(v[0],i);
		    				boolean lian = true;
		    				
		    				for(int j = 1; j < 5+m; j++){
							if( GameLogic.getCard(v[0],i + j) - tmpcard != j){
							 lian = false;
							 // A break at offset j means no window can start before i+j, so the
							 // loop's i++ resumes there.
							 i = i + j -1;
							 break;
							}
		    				}
		    				if(lian){
		    				   shunzi[m].addElement(new Integer(tmpcard));
		    				}
    	    	   	}
	    	   	// If no run of this length exists, no longer run can exist either, so the search
	    	   	// stops.
	    	   	if(shunzi[m].size() == 0){
	    	   		break;
	    	   	}       
	           }
    	   	}
    	   // Same window search over pair values with lengths 3+m. For example, v[1]=4,5,6 gives
    	   // liandui[0]={4}.
    	   if(v[1].size() > 0)
    	   {
   	    	 for(int m = 0; m < liandui.length ;m++){
   	    		for(int i = 0; i < v[1].size() - (2 + m); i++){
   			    				int tmpcard =  GameLogic.getCard(v[1],i);
   			    				boolean lian = true;
   			    				
   			    				for(int j = 1; j < 3+m; j++){
   								if( GameLogic.getCard(v[1],i + j) - tmpcard != j){
   								 lian = false;
   								 i = i + j -1;
   								 break;
   								}
   			    				}
   			    				if(lian){
   			    				   liandui[m].addElement(new Integer(tmpcard));
   			    				}
 	    	   	         }
 	    	   	     if(liandui[m].size() == 0){
 	    	   		break;
 	    	   	    }       
            	}
   	    	}
    	   // Same search over triple values with lengths 2+m. For example, v[2]=7,8 gives
    	   // liansan[0]={7}.
    	   if(v[2].size() > 0){
    	    	 for(int m = 0; m < liansan.length ;m++){
    	    		for(int i = 0; i < v[2].size() - (1 + m); i++){
    			    				int tmpcard =  GameLogic.getCard(v[2],i);
    			    				boolean lian = true;
    			    				
    			    				for(int j = 1; j < 2+m; j++){
    								if( GameLogic.getCard(v[2],i + j) - tmpcard != j){
    								 lian = false;
    								 i = i + j -1;
    								 break;
    								}
    			    				}
    			    				if(lian){
    			    				   liansan[m].addElement(new Integer(tmpcard));
    			    				}
     	    	   	        }
     	    	   	     if(liansan[m].size() == 0){
     	    	   		break;
     	    	   	    }       
             	}
    	   }
       }
       /**
        * Returns the first position of card, or 0 when it is absent, which looks the same as a
        * match at position 0.
        */
       public int getIndex(Vector cards,int card){
    	   for(int i = 0; i < cards.size(); i++)
    	   if(((Integer)cards.elementAt(i)).intValue() == card){
    		   return i;
    	   }
    	   return 0;
       }
       public void remnantcard(int type){
          if(ct_choice != null){
            card_remnant.removeAllElements();
            // For a one-card play, selectedcard is cleared and filled only when type is 1. Every
            // other play clears and refills it on each call.
            if(!(ct_choice.type == 1&&ct_choice.amount == 1))   selectedcard.removeAllElements();
            	else if(type ==1) selectedcard.removeAllElements();
          // Type 1 chooses amount consecutive values starting at min, each taken from its first
          // position in card_all.
          if(ct_choice.type == 1){
        	  for(int i = 0; i < ct_choice.amount; i++){
        		  card_choice.addElement(new Integer(ct_choice.min + i));
        		  if(ct_choice.amount == 1){
        		  	if(type ==1)selectedcard.insertElementAt(new Integer(getIndex(card_all, ct_choice.min + i)),i);} 
        		  else selectedcard.insertElementAt(new Integer(getIndex(card_all, ct_choice.min + i)),i);
	        	  } 
          	}else if(ct_choice.type == 2){
	          	// The extra +j picks the second copy, so the copies of a value must be adjacent in
	          	// card_all.
	          	for(int i = 0; i < ct_choice.amount/2; i++){
	          		for(int j = 0; j < 2; j++){
		          		 card_choice.addElement(new Integer(ct_choice.min + i));
		          		 selectedcard.insertElementAt(new Integer(getIndex( card_all, ct_choice.min + i)+j),i);
	          	  	}
	          	}
        	}else if(ct_choice.type == 3){
                	for(int i = 0; i < ct_choice.amount/3; i++){
                		 for(int j = 0; j < 3; j++){
	                		 card_choice.addElement(new Integer(ct_choice.min + i));
	                		 selectedcard.insertElementAt(new Integer(getIndex( card_all, ct_choice.min + i)+j),i);
                		 }
    		        }
    	    }else if(ct_choice.type == 4){
                	// Types 4 and 5 both choose four cards of value min from four adjacent
                	// positions.
                	for(int i = 0; i < 4; i++){
                		 card_choice.addElement(new Integer(ct_choice.min));
                		 selectedcard.insertElementAt(new Integer(getIndex( card_all, ct_choice.min)+i),i);
                	}
    	    }else if(ct_choice.type == 5){
                	for(int i = 0; i < 4; i++){
                		 card_choice.addElement(new Integer(ct_choice.min));
                		 selectedcard.insertElementAt(new Integer(getIndex( card_all, ct_choice.min)+i),i);
                	}
    	    }else if(ct_choice.type == 6){
                		 // Type 6 chooses the values 16 and 17.
                		 card_choice.addElement(new Integer(16));
                		 card_choice.addElement(new Integer(17));
                		 selectedcard.insertElementAt(new Integer(getIndex( card_all, 17)),0);
                		 selectedcard.insertElementAt(new Integer(getIndex( card_all, 16)),1);
    	    }
          if(ct_choice.type2 != 0 && ct_choice.card_slave != null){
          		for(int i = 0;i < ct_choice.card_slave.length;i++){
          			 card_choice.addElement(new Integer(ct_choice.card_slave[i]));
          			 // An attached card takes the first slot of its value that is not chosen yet, so
          			 // repeated attached values and values shared with the main cards each get their own.
          			 int pos = getIndex( card_all, ct_choice.card_slave[i]);
          			 while(selectedcard.contains(new Integer(pos))) pos++;
          			 selectedcard.insertElementAt(new Integer(pos),i);
          		}
          }
          }
          if(card_choice.size() > 0){
        	  // Plays with attached cards mix values, so card_choice is insertion-sorted into
        	  // ascending order first.
        	  if(ct_choice.type2 != 0){
        	  Vector tmpcard_choice = new Vector();
        		for(int i = 0; i < card_choice.size(); i++){
        			int j = 0;
        			int card = GameLogic.getCard(card_choice,i);
        			for(;j < tmpcard_choice.size() && card >= GameLogic.getCard(tmpcard_choice, j);j++);
        			 tmpcard_choice.insertElementAt(new Integer(card),j);        			
        		}  
          		card_choice = tmpcard_choice;	        	  
          	}
        	// Each card is compared only with the last, highest remaining chosen value. A match
        	// uses it up, and anything else goes to card_remnant. This removes every chosen card
        	// only when card_all meets them from high to low. Once card_choice is empty, card1
        	// stays -1 and every remaining card is kept.
        	for( int i = 0; i < card_all.size(); i++){
                int card = GameLogic.getCard(card_all,i);
                int card1 = -1;
             if(card_choice.size() > 0)
             	 card1 = GameLogic.getCard(card_choice,card_choice.size() - 1);
                if(card != card1){
               	 card_remnant.addElement(new Integer(card));
                }else{
               	 card_choice.removeElementAt(card_choice.size()-1);
                }
        	}
           }
          // Regroups what is left, so the shared arrays describe the remnant after the call.
          sortCard(card_remnant); 
       }
}
